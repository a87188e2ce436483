/*
 * Keeps ad settings, ad placements and two lists of promoted apps in a local SQLite database and
 * turns them back into plain objects. Each save method maps keys of a JSON object onto columns and
 * upserts: it updates the row whose key matches and inserts only when no row changed. Each reader
 * runs one query, copies the cursor into AdSettings, Placement, AppEntry or MultiApp objects, and
 * returns null when nothing matches. Every save and read method opens the database itself and
 * closes it before returning normally. Raising the schema version wipes all four tables.
 */
package ads.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper opens the file lazily on the first getWritableDatabase call. It runs onCreate
 * if the file is new, or onUpgrade if its stored version is lower than DATABASE_VERSION.
 */
public class AdDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number triggers onUpgrade on the next open, which deletes every stored row.
     * Renaming DATABASE_NAME instead starts a separate file and leaves the old one on disk.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "custom_ad_v6.db";

    public AdDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Writes the single settings row under ads_id 1, which getAdSettings later reads with LIMIT 1,
     * and stamps it with the caller's my_update_time text. Every listed key must be in the JSON
     * with a matching type. If one is missing or mistyped, the exception is printed and sent to
     * Crashlytics, and the write below still runs with only the columns put before that key.
     */
    public void saveAdSettings(JSONObject s, String my_update_time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("ads_id", 1);
            // ContentValues keeps the Boolean and SQLite stores it as 1 or 0, which getAdSettings
            // turns back with getInt > 0. getBoolean also accepts the strings "true" and "false".
            values.put("active_admob", s.getBoolean("active_admob"));
            values.put("active_fb", s.getBoolean("active_fb"));
            values.put("active_startapp", s.getBoolean("active_startapp"));
            values.put("admob_app_id", s.getString("admob_app_id"));
            values.put("is_admob_banner", s.getBoolean("is_admob_banner"));
            values.put("is_admob_inter", s.getBoolean("is_admob_inter"));
            values.put("is_admob_mrect", s.getBoolean("is_admob_mrect"));
            values.put("is_admob_native", s.getBoolean("is_admob_native"));
            values.put("is_admob_rewarded", s.getBoolean("is_admob_rewarded"));
            values.put("is_fb_banner", s.getBoolean("is_fb_banner"));
            values.put("is_fb_inter", s.getBoolean("is_fb_inter"));
            values.put("is_fb_mrect", s.getBoolean("is_fb_mrect"));
            values.put("is_fb_native", s.getBoolean("is_fb_native"));
            values.put("is_fb_hr_native", s.getBoolean("is_fb_hr_native"));
            values.put("startapp_pub_id", s.getString("startapp_pub_id"));
            values.put("startapp_app_id", s.getString("startapp_app_id"));
            values.put("return_ads", s.getBoolean("return_ads"));
            values.put("auto_inter", s.getBoolean("auto_inter"));
            values.put("splash_ads", s.getBoolean("splash_ads"));
            values.put("is_startapp_banner", s.getBoolean("is_startapp_banner"));
            values.put("is_startapp_inter", s.getBoolean("is_startapp_inter"));
            values.put("is_startapp_mrect", s.getBoolean("is_startapp_mrect"));
            values.put("is_startapp_native", s.getBoolean("is_startapp_native"));
            values.put("tiny_url", s.getString("tiny_url"));
            // getInt also accepts a numeric string and drops any fraction, so 2.7 or "2.7" both
            // store 2.
            values.put("auto_time", s.getInt("auto_time"));
            values.put("failed_request", s.getInt("failed_request"));
            values.put("my_update_time", my_update_time);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // update returns how many rows changed, and adv_master has no key constraint, so this
        // update-then-insert alone keeps a single settings row. The first call finds 0 rows and
        // inserts; later calls find 1 and overwrite it.
        int i = db.update("adv_master"
                , values
                , "ads_id=?"
                , new String[] {String.valueOf(1)});

        if (i == 0) {
            db.insert("adv_master", null, values);
        }
        if (null != db) {
            db.close();
        }
    }

    /**
     * Upserts one placement keyed by placement_name. If the name key is missing, plName stays ""
     * and the update targets rows with an empty name. A second save of the same name overwrites
     * placement_id in place instead of adding a row.
     */
    public void savePlacement(JSONObject s) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        String plName = "";
        try {
            plName = s.getString("placement_name");
            values.put("placement_name", plName);
            values.put("placement_id", s.getString("placement_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        int i = db.update("placement_master"
                , values
                , "placement_name=?"
                , new String[] {String.valueOf(plName)});

        if (i == 0) {
            db.insert("placement_master", null, values);
        }
        if (null != db) {
            db.close();
        }
    }

    /**
     * Lists apps that are enabled, not deleted and not trending, sorted by name. Returns null
     * rather than an empty list when no row matches, so callers must check for null before
     * iterating.
     */
    public ArrayList<MultiApp> getNonTrendingApps() {
        ArrayList<MultiApp> apps = new ArrayList<>();
        // The flags are compared with 0 and 1 because saveMultiApp stores booleans that way.
        // COLLATE NOCASE folds only ASCII case, so "apple" sorts before "Banana".
        String selectQuery = "SELECT  * FROM multi_apps_master WHERE is_trending = 0 and is_enable = 1 and is_delete = 0 " + " order by " + "app_name COLLATE NOCASE ASC" + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false on an empty result; cursor and database are closed before the
            // early return so neither is left open.
            if (null == cursor || !cursor.moveToFirst()) {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
                return null;
            } else {
                do {
                    MultiApp appEntry = new MultiApp();

                    // Column 0 is multi_apps_id because onCreate declares it first and the query
                    // selects *. The other fields are looked up by name, so their order doesn't
                    // matter.
                    appEntry.setId(Integer.parseInt(cursor.getString(0)));
                    appEntry.setName(cursor.getString(cursor.getColumnIndex("app_name")));
                    appEntry.setPackageName(cursor.getString(cursor.getColumnIndex("app_package")));
                    appEntry.setIcon(cursor.getString(cursor.getColumnIndex("app_icon")));
                    // Stored as 1 or 0; under this WHERE clause the result is always false.
                    appEntry.setTrending(cursor.getInt(cursor.getColumnIndex("is_trending")) > 0);
                    apps.add(appEntry);
                } while (cursor.moveToNext());

                cursor.close();
                if (null != db) db.close();
            }
        }
        return apps;
    }

    /**
     * Same row-to-MultiApp mapping as getNonTrendingApps, but for enabled, non-deleted trending
     * apps. There is no ORDER BY, so the list follows SQLite's row order, and null is returned
     * when none match.
     */
    public ArrayList<MultiApp> getTrendingApps() {
        ArrayList<MultiApp> apps = new ArrayList<>();
        String selectQuery = "SELECT  * FROM multi_apps_master WHERE is_enable = 1 and is_delete = 0 " + " and is_trending = 1" + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (null == cursor || !cursor.moveToFirst()) {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
                return null;
            } else {
                do {
                    MultiApp appEntry = new MultiApp();

                    appEntry.setId(Integer.parseInt(cursor.getString(0)));
                    appEntry.setName(cursor.getString(cursor.getColumnIndex("app_name")));
                    appEntry.setPackageName(cursor.getString(cursor.getColumnIndex("app_package")));
                    appEntry.setIcon(cursor.getString(cursor.getColumnIndex("app_icon")));
                    appEntry.setTrending(cursor.getInt(cursor.getColumnIndex("is_trending")) > 0);
                    apps.add(appEntry);
                } while (cursor.moveToNext());

                cursor.close();
                if (null != db) db.close();
            }
        }
        return apps;
    }

    /**
     * Run by SQLiteOpenHelper when the file is first created, and again by onUpgrade after the
     * drops. None of the four tables has a primary key or unique constraint, so one row per key
     * relies on the update-then-insert in the save methods. Column order matters wherever a reader
     * uses a numeric index.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // ads_id must stay the first column because getAdSettings reads it from index 0.
        // is_admob_native sits last, which works because it is read by name.
        String CREATE_T1 = "CREATE TABLE IF NOT EXISTS adv_master(" +
                " " +
                " ads_id INTEGER " +
                ", " +
                " active_admob BOOLEAN" +
                ", " +
                " active_fb BOOLEAN" +
                ", " +
                " active_startapp BOOLEAN" +
                ", " +
                " admob_app_id TEXT" +
                ", " +
                " is_admob_banner BOOLEAN " +
                ", is_admob_inter BOOLEAN" +
                ", is_admob_mrect BOOLEAN " +
                ", is_admob_rewarded BOOLEAN " +
                ", is_fb_banner BOOLEAN" +
                ", is_fb_inter BOOLEAN" +
                ", is_fb_mrect BOOLEAN" +
                ", is_fb_native BOOLEAN" +
                ", is_fb_hr_native BOOLEAN" +
                ", startapp_pub_id TEXT" +
                ", startapp_app_id TEXT" +
                ", return_ads BOOLEAN" +
                ", auto_inter BOOLEAN" +
                ", splash_ads BOOLEAN" +
                ", is_startapp_banner BOOLEAN" +
                ", is_startapp_inter BOOLEAN" +
                ", is_startapp_mrect BOOLEAN" +
                ", is_startapp_native BOOLEAN" +
                ", tiny_url TEXT" +
                ", auto_time INTEGER" +
                ", failed_request INTEGER" +
                ", my_update_time TEXT" +
                ", is_admob_native BOOLEAN " +
                " " +
                " )";
        db.execSQL(CREATE_T1);
        // The order apps_id, app_image, app_url, app_name must match indexes 0 to 3 in
        // getAppEntries.
        String CREATE_T2 = "CREATE TABLE IF NOT EXISTS app_master(" +
                " " +
                " apps_id INTEGER " +
                ", " +
                " app_image TEXT" +
                ", " +
                " app_url TEXT" +
                ", " +
                " app_name TEXT" +
                " " +
                " )";
        db.execSQL(CREATE_T2);
        // getPlacement reads placement_name at index 0 and placement_id at index 1, so this order
        // is fixed.
        String CREATE_T3 = "CREATE TABLE IF NOT EXISTS placement_master(" +
                " " +
                " placement_name TEXT " +
                ", " +
                " placement_id TEXT " +
                " " +
                " )";
        db.execSQL(CREATE_T3);
        // multi_apps_id must stay first for the index-0 read in both app-list queries.
        String CREATE_T4 = "CREATE TABLE IF NOT EXISTS multi_apps_master(" +
                " " +
                " multi_apps_id INTEGER " +
                ", " +
                " app_name TEXT" +
                ", " +
                " app_package TEXT" +
                ", " +
                " app_icon TEXT" +
                ", is_trending BOOLEAN" +
                ", is_enable BOOLEAN" +
                ", is_delete BOOLEAN" +
                " " +
                " )";
        db.execSQL(CREATE_T4);
    }

    /**
     * Runs when DATABASE_VERSION is higher than the version stored in the file. It ignores both
     * version numbers, drops all four tables and recreates them empty, so settings, placements and
     * apps must be saved again after any version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS adv_master");
        db.execSQL("DROP TABLE IF EXISTS app_master");
        db.execSQL("DROP TABLE IF EXISTS placement_master");
        db.execSQL("DROP TABLE IF EXISTS multi_apps_master");
        onCreate(db);
    }

    /**
     * Returns every app_master row as an AppEntry, in SQLite's row order, or null when the table
     * is empty. Columns are read by position, so this depends on the column order in onCreate.
     */
    public ArrayList<AppEntry> getAppEntries() {
        ArrayList<AppEntry> apps = new ArrayList<>();
        String selectQuery = "SELECT  * FROM app_master " + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (null == cursor || !cursor.moveToFirst()) {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
                return null;
            } else {
                do {
                    AppEntry appEntry = new AppEntry();
                    appEntry.setAppsId(Integer.parseInt(cursor.getString(0)));
                    appEntry.setImage(cursor.getString(1));
                    // Trims surrounding whitespace from the image text, so " a.png " becomes
                    // "a.png". The null check skips rows whose image column is NULL.
                    if (null != appEntry.getImage()) {
                        appEntry.setImage(appEntry.getImage().trim());
                    }
                    appEntry.setUrl(cursor.getString(2));
                    appEntry.setName(cursor.getString(3));
                    apps.add(appEntry);
                } while (cursor.moveToNext());

                cursor.close();
                if (null != db) db.close();
            }
        }
        return apps;
    }

    /**
     * Upserts an app_master row keyed by the appsId argument rather than a JSON field, so calling
     * it twice with 3 overwrites the row with apps_id 3. A missing JSON key is printed and
     * reported, and the write still runs with the columns put before it.
     */
    public void saveApp(JSONObject s, int appsId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        try {
            values.put("apps_id", appsId);
            values.put("app_image", s.getString("app_image"));
            values.put("app_url", s.getString("app_url"));
            values.put("app_name", s.getString("app_name"));
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        int i = db.update("app_master"
                , values
                , "apps_id=?"
                , new String[] {String.valueOf(appsId)});

        if (i == 0) {
            db.insert("app_master", null, values);
        }
        if (null != db) {
            db.close();
        }
    }

    /**
     * Upserts a multi_apps_master row keyed by multi_apps_id from the JSON. No method here deletes
     * single rows; saving with is_delete true, or is_enable false, is what hides a row from both
     * app-list queries.
     */
    public void saveMultiApp(JSONObject s) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Stays 0 if multi_apps_id is missing or not a number, so the update then targets a row
        // with id 0.
        int multiAppId = 0;
        try {
            multiAppId = s.getInt("multi_apps_id");
            values.put("multi_apps_id", multiAppId);
            values.put("app_name", s.getString("app_name"));
            values.put("app_package", s.getString("app_package"));
            values.put("app_icon", s.getString("app_icon"));
            values.put("is_trending", s.getBoolean("is_trending"));
            values.put("is_enable", s.getBoolean("is_enable"));
            values.put("is_delete", s.getBoolean("is_delete"));
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        int i = db.update("multi_apps_master"
                , values
                , "multi_apps_id=?"
                , new String[] {String.valueOf(multiAppId)});

        if (i == 0) {
            db.insert("multi_apps_master", null, values);
        }
        if (null != db) {
            db.close();
        }
    }

    /**
     * Returns null until saveAdSettings has written a row. Otherwise it builds a new AdSettings
     * from the first row, turning each flag column into a Boolean with getInt > 0. With LIMIT 1
     * the loop body runs exactly once.
     */
    public AdSettings getAdSettings() {
        AdSettings adSettings = new AdSettings();
        String selectQuery = "SELECT  * FROM adv_master " + "LIMIT 1" + " ;";

        SQLiteDatabase db = this.getWritableDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (null == cursor || !cursor.moveToFirst()) {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
                return null;
            } else {
                do {
                    adSettings.setAdsId(Integer.parseInt(cursor.getString(0)));
                    adSettings.setActiveAdmob(cursor.getInt(cursor.getColumnIndex("active_admob")) > 0);
                    adSettings.setActiveFb(cursor.getInt(cursor.getColumnIndex("active_fb")) > 0);
                    adSettings.setActiveStartapp(cursor.getInt(cursor.getColumnIndex("active_startapp")) > 0);
                    adSettings.setAdmobAppId(cursor.getString(cursor.getColumnIndex("admob_app_id")));
                    adSettings.setIsAdmobBanner(cursor.getInt(cursor.getColumnIndex("is_admob_banner")) > 0);
                    adSettings.setIsAdmobInter(cursor.getInt(cursor.getColumnIndex("is_admob_inter")) > 0);
                    adSettings.setIsAdmobMrect(cursor.getInt(cursor.getColumnIndex("is_admob_mrect")) > 0);
                    adSettings.setIsAdmobRewarded(cursor.getInt(cursor.getColumnIndex("is_admob_rewarded")) > 0);
                    adSettings.setIsFbBanner(cursor.getInt(cursor.getColumnIndex("is_fb_banner")) > 0);
                    adSettings.setIsFbInter(cursor.getInt(cursor.getColumnIndex("is_fb_inter")) > 0);
                    adSettings.setIsFbMrect(cursor.getInt(cursor.getColumnIndex("is_fb_mrect")) > 0);
                    adSettings.setIsFbNative(cursor.getInt(cursor.getColumnIndex("is_fb_native")) > 0);
                    adSettings.setIsFbHrNative(cursor.getInt(cursor.getColumnIndex("is_fb_hr_native")) > 0);
                    adSettings.setStartappPubId(cursor.getString(cursor.getColumnIndex("startapp_pub_id")));
                    adSettings.setStartappAppId(cursor.getString(cursor.getColumnIndex("startapp_app_id")));
                    adSettings.setReturnAds(cursor.getInt(cursor.getColumnIndex("return_ads")) > 0);
                    adSettings.setAutoInter(cursor.getInt(cursor.getColumnIndex("auto_inter")) > 0);
                    adSettings.setSplashAds(cursor.getInt(cursor.getColumnIndex("splash_ads")) > 0);
                    adSettings.setIsStartappBanner(cursor.getInt(cursor.getColumnIndex("is_startapp_banner")) > 0);
                    adSettings.setIsStartappInter(cursor.getInt(cursor.getColumnIndex("is_startapp_inter")) > 0);
                    adSettings.setIsStartappMrect(cursor.getInt(cursor.getColumnIndex("is_startapp_mrect")) > 0);
                    adSettings.setIsStartappNative(cursor.getInt(cursor.getColumnIndex("is_startapp_native")) > 0);
                    adSettings.setTinyUrl(cursor.getString(cursor.getColumnIndex("tiny_url")));
                    adSettings.setAutoTime(cursor.getInt(cursor.getColumnIndex("auto_time")));
                    adSettings.setFailedRequest(cursor.getInt(cursor.getColumnIndex("failed_request")));
                    adSettings.setMyUpdateTime(cursor.getString(cursor.getColumnIndex("my_update_time")));
                    adSettings.setIsAdmobNative(cursor.getInt(cursor.getColumnIndex("is_admob_native")) > 0);
                } while (cursor.moveToNext());

                cursor.close();
                if (null != db) db.close();
            }
        }
        return adSettings;
    }

    /**
     * Looks up one placement by name and returns null when none is stored. If several rows share
     * the name, each pass of the loop overwrites the fields, so the last row the cursor visits
     * wins.
     */
    public Placement getPlacement(String plName) {
        Placement placement = new Placement();
        // The name is bound as an argument instead of being spliced into the SQL
        String selectQuery = "SELECT  * FROM placement_master " + "WHERE placement_name = ?" + " ;";

        SQLiteDatabase db = this.getWritableDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(plName)});

            if (null == cursor || !cursor.moveToFirst()) {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
                return null;
            } else {
                do {
                    placement.setPlacementName(cursor.getString(0));
                    placement.setPlacementId(cursor.getString(1));
                } while (cursor.moveToNext());

                cursor.close();
                if (null != db) db.close();
            }
        }
        return placement;
    }
}

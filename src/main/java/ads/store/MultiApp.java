/*
 * Serializable record for one multi_apps_master row, filled by AdDatabase's two app-list queries.
 * Those set id, name, package, icon and trending. note is never set there and stays null unless
 * setNote is called, and id and trending have setters but no getters.
 */
package ads.store;

import java.io.Serializable;

public class MultiApp implements Serializable {
    Integer id;
    String name;
    String packageName;
    String icon;
    String note;
    Boolean trending;

    public String getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTrending(Boolean trending) {
        this.trending = trending;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}

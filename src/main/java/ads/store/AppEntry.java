/*
 * Serializable record for one app_master row, built by AdDatabase.getAppEntries with the image
 * already trimmed; appsId can be set but has no getter.
 */
package ads.store;

import java.io.Serializable;

public class AppEntry implements Serializable {
    Integer appsId;
    String image;
    String url;
    String name;

    public void setAppsId(Integer appsId) {
        this.appsId = appsId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

/*
 * Serializable name-and-id pair filled by AdDatabase.getPlacement from one placement_master row;
 * only the id has a getter.
 */
package ads.store;

import java.io.Serializable;

public class Placement implements Serializable {
    String placementName;
    String placementId;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}

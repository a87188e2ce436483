/*
 * Serializable holder for one string and a flag; flag starts false and has no accessor.
 */
package ads.store;

import java.io.Serializable;

public class Holder implements Serializable {
    String value = null;
    boolean flag = false;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

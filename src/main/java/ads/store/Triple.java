/*
 * Serializable holder for three strings, all starting null; second can be set but, unlike first
 * and third, has no getter.
 */
package ads.store;

import java.io.Serializable;

public class Triple implements Serializable {

    String first;
    String second;
    String third;

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}

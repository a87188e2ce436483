/*
 * Mutable 2D float vector for touch positions. set, add and copyFrom change the instance and
 * return it for chaining; subtract, normalize and angleBetween are static and return new vectors
 * without changing their arguments.
 */
package com.dorrinor.photoframes.festivalphotoframe;

public class Vector2 {
    private float posX;
    private float posY;

    public float length() {
        float x = this.posX;
        float y = this.posY;
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public float getPosX() {
        return this.posX;
    }

    public float getPosY() {
        return this.posY;
    }

    @Override
    public String toString() {
        return String.format("(%.4f, %.4f)", Float.valueOf(this.posX), Float.valueOf(this.posY));
    }

    public Vector2(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    public Vector2(Vector2 other) {
        this.posX = other.posX;
        this.posY = other.posY;
    }

    public Vector2() {
    }

    public Vector2 set(float x, float y) {
        this.posX = x;
        this.posY = y;
        return this;
    }

    public static Vector2 subtract(Vector2 v1, Vector2 v2) {
        return new Vector2(v1.posX - v2.posX, v1.posY - v2.posY);
    }

    public Vector2 add(Vector2 v2) {
        this.posX += v2.getPosX();
        this.posY += v2.getPosY();
        return this;
    }

    public Vector2 copyFrom(Vector2 other) {
        this.posX = other.getPosX();
        this.posY = other.getPosY();
        return this;
    }

    public static Vector2 normalize(Vector2 v) {
        float length = v.length();
        // A zero vector comes back as (0, 0) instead of being divided by zero, which would give
        // NaN.
        if (length == 0.0f) {
            return new Vector2();
        }
        return new Vector2(v.posX / length, v.posY / length);
    }

    /**
     * The result in radians is v2's direction minus v1's and is not wrapped, so it can exceed π in
     * size. For example, v1 = (1,0) and v2 = (0,1) give π/2.
     */
    public static float angleBetween(Vector2 v1, Vector2 v2) {
        Vector2 newV1 = normalize(v1);
        Vector2 newV2 = normalize(v2);
        return (float) (Math.atan2(newV2.posY, newV2.posX) - Math.atan2(newV1.posY, newV1.posX));
    }
}

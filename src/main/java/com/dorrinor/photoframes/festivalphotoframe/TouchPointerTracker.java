/*
 * Tracks the current and previous position of touch pointers, in slots indexed by pointer id up to
 * a fixed count. Each MotionEvent must be passed to updateFromEvent; the getters then report how
 * far each pointer moved since the last event, and the vector between two pointers now and one
 * event earlier. A slot stays null until its id is seen and is cleared again when that pointer
 * lifts.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.MotionEvent;

public class TouchPointerTracker {
    private final int pointerCount;
    private final Vector2[] currentPoints;
    /**
     * A slot here stays null until its pointer has been seen in two events, and the getters fall
     * back to the current point while it is.
     */
    private final Vector2[] previousPoints;

    public TouchPointerTracker(int pointers) {
        this.pointerCount = pointers;
        this.currentPoints = new Vector2[pointers];
        this.previousPoints = new Vector2[pointers];
    }

    public boolean isPointerDown(int pointerID) {
        return pointerID < this.pointerCount && this.currentPoints[pointerID] != null;
    }

    public Vector2 getPointerDelta(int pointerID) {
        if (isPointerDown(pointerID)) {
            Vector2[] previous = this.previousPoints;
            // With no previous point the current one is subtracted from itself, so a newly seen
            // pointer's delta is (0, 0).
            return Vector2.subtract(this.currentPoints[pointerID], previous[pointerID] != null ? previous[pointerID] : this.currentPoints[pointerID]);
        }
        return new Vector2();
    }

    public int getActivePointerCount() {
        int count = 0;
        for (Vector2 vector2 : this.currentPoints) {
            if (vector2 != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns v2 minus v1, the vector from the first point to the second.
     */
    private static Vector2 diffOf(Vector2 v1, Vector2 v2) {
        if (v1 == null || v2 == null) {
            throw new RuntimeException("can't do this on nulls");
        }
        return Vector2.subtract(v2, v1);
    }

    public Vector2 getCurrentVector(int pointer1, int pointer2) {
        return diffOf(this.currentPoints[pointer1], this.currentPoints[pointer2]);
    }

    public Vector2 getVectorBetween(int pointer1, int pointer2) {
        Vector2[] previous = this.previousPoints;
        return (previous[pointer1] == null || previous[pointer2] == null) ? getCurrentVector(pointer1, pointer2) : diffOf(previous[pointer1], previous[pointer2]);
    }

    public void updateFromEvent(MotionEvent event) {
        int pointerId;
        // The low byte is the action code: 1 is ACTION_UP and 6 is ACTION_POINTER_UP. The bits
        // from 8 up hold the index of the pointer that lifted.
        int actionCode = event.getAction() & 255;
        if (actionCode == 6 || actionCode == 1) {
            pointerId = event.getPointerId(event.getAction() >> 8);
            if (pointerId < this.pointerCount) {
                Vector2[] previous = this.previousPoints;
                this.currentPoints[pointerId] = null;
                previous[pointerId] = null;
                return;
            }
            return;
        }
        for (int i = 0; i < this.pointerCount; i++) {
            if (i < event.getPointerCount()) {
                pointerId = event.getPointerId(i);
                Vector2 newPosition = new Vector2(event.getX(i), event.getY(i));
                if (pointerId < this.pointerCount) {
                    Vector2[] current = this.currentPoints;
                    if (current[pointerId] == null) {
                        current[pointerId] = newPosition;
                    } else {
                        Vector2[] previous = this.previousPoints;
                        if (previous[pointerId] == null) {
                            // First movement: previous starts as a copy of the new position, and
                            // current is then set to that same position, so this event's delta is
                            // zero.
                            previous[pointerId] = new Vector2(newPosition);
                        } else {
                            previous[pointerId].copyFrom(current[pointerId]);
                        }
                        // Jumps of 64 or more are ignored. From (100,100), a move to (130,140) is
                        // 50 away and is accepted, giving a delta of (30,40); a move to (200,200)
                        // is about 141 away, so current stays put and, since previous has just
                        // copied it, the delta is zero.
                        if (Vector2.subtract(this.currentPoints[pointerId], newPosition).length() < 64.0f) {
                            this.currentPoints[pointerId].copyFrom(newPosition);
                        }
                    }
                }
            } else {
                // Slots numbered at or above the event's pointer count are cleared.
                Vector2[] previous = this.previousPoints;
                this.currentPoints[i] = null;
                previous[i] = null;
            }
        }
    }
}

package com.dorrinor.photoframes.festivalphotoframe;

final class EmptyErrorListener implements c.b.a.r.a_2 {
    EmptyErrorListener() {
    }

    @Override
    public void a(c.b.a.w error) {
    }
}

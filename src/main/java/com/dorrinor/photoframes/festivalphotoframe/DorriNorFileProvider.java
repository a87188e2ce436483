package com.dorrinor.photoframes.festivalphotoframe;

public class DorriNorFileProvider extends b.f.a.b_2 {
}

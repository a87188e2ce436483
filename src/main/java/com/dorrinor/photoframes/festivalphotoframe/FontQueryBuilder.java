package com.dorrinor.photoframes.festivalphotoframe;

// Query of a Google downloadable font for FontsContractCompat
class FontQueryBuilder {
    private final String familyName;

    FontQueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    /**
     * For "Roboto" this gives "name=Roboto". The name is inserted unescaped.
     */
    String build() {
        return "name=" + familyName;
    }
}

/*
 * Subclasses the androidx FileProvider without adding any behaviour, so all URI handling comes
 * from the parent class.
 */
package com.dorrinor.photoframes.festivalphotoframe;

public class DorriNorFileProvider extends androidx.core.content.FileProvider {
}

/*
 * Lets a directory listing keep only names ending in ".webp"; the match is case-sensitive, so
 * "a.WEBP" is rejected.
 */
package ads.store;

import java.io.File;
import java.io.FilenameFilter;

class WebpFilter implements FilenameFilter {
    final FileUtils owner;
    WebpFilter(final FileUtils owner) {
        this.owner = owner;
    }
    @Override
    public boolean accept(final File dir, final String name) {
        return name.endsWith(".webp");
    }
}

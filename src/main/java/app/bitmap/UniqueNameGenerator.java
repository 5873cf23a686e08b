/*
 * Hands out file names that are unique within one generator instance. uniqueName splits a name at
 * its last dot, then tries the bare name and then numbered variants until reserveName accepts one.
 * Accepted names stay in usedNames for the life of the instance.
 */
package app.bitmap;

import java.util.ArrayList;
import java.util.List;

public class UniqueNameGenerator {

    public List<String> usedNames = new ArrayList<>();

    public UniqueNameGenerator() {
    }

    public String uniqueName(String fullName) {
        String baseName = baseName(fullName);
        String extension = extension(fullName);
        int count = 0;
        String newName = null;
        // Counting restarts at 0 on each call: "photo.jpg" given three times yields "photo.jpg",
        // "photo 1.jpg" and "photo 2.jpg", and a later literal "photo 1.jpg" becomes "photo 1
        // 1.jpg".
        while (newName == null) {
            String countedName = formatName(baseName, count++, extension);
            if (reserveName(countedName)) {
                newName = countedName;

            }
        }
        return newName;
    }

    public final String baseName(String name) {
        int lastDotIndex = name.lastIndexOf(".");
        if (lastDotIndex != -1) {
            name = name.substring(0, lastDotIndex);
        }
        return name;
    }

    public final String extension(String name) {
        int lastDotIndex = name.lastIndexOf(".");
        // A name without a dot gets an empty extension, so formatName yields "README" with no
        // trailing dot.
        if (lastDotIndex == -1) {
            return "";
        } else {
            return name.substring(lastDotIndex + 1);
        }
    }

    public final String formatName(String baseName, int count, String extension) {
        if (count == 0) {
            return extension.isEmpty() ? baseName : String.format("%s.%s", baseName, extension);

        } else {
            return extension.isEmpty() ? String.format("%s %d", baseName, count)
                    : String.format("%s %d.%s", baseName, count, extension);

        }
    }

    public final boolean reserveName(String name) {
        // List.contains does an exact, case-sensitive equals check against every stored name.
        if (!this.usedNames.contains(name)) {
            usedNames.add(name);
            return true;

        } else {
            return false;

        }
    }
}

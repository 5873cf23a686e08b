/*
 * Checks FileUtils.isSymlink with a temporary folder linked to another: the link itself counts as
 * a symlink, but a real folder reached through a linked parent does not.
 */
package com.lanrilor.util;

// File helpers: app storage paths often go through a linked parent folder (/data/user/0 → /data/data).

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void folderUnderLinkedParentIsNoLink() throws Exception {
        File real = temp.newFolder("data");
        new File(real, "cache").mkdir();
        File user = new File(temp.getRoot(), "user");
        // user points to data, so user/cache resolves to the real data/cache folder.
        // createSymbolicLink needs a file system that supports links.
        Files.createSymbolicLink(user.toPath(), real.toPath());

        // Only the last path element is judged, so a linked parent alone does not make the child a
        // link.
        assertFalse(FileUtils.isSymlink(new File(user, "cache")));
        assertTrue(FileUtils.isSymlink(user));
    }
}

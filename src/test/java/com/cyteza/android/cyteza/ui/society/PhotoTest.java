/*
 * Exercises the club's own album screen. openOwnAlbum registers a club, adds pictures to its album
 * on the server one call at a time, signs in as that club and waits until the grid shows them all.
 * The tests cover deleting and adding pictures then saving, with the server's resulting order and
 * upload URLs checked; a delete the server refuses, which still closes the screen; uploading when
 * getExternalCacheDir gives null; and the picker opening only after every asked permission is
 * granted.
 */
package com.cyteza.android.cyteza.ui.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/** Editing the own album, and picking its pictures with the permissions asked first. */
public class PhotoTest extends AppTestCase {

    /**
     * Each update call carries one album URL, so photos = 2 leaves 1.png then 2.png on the server.
     */
    private PhotoActivity openOwnAlbum(int photos) {
        int club = register(true, "film");
        for (int i = 1; i <= photos; i++) {
            update(true, club, "album", "http://127.0.0.1:1/" + i + ".png");
        }
        signIn(1, club);
        PhotoActivity album = start(PhotoActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_grid_view);
        // The grid fills from the server's answer, so the count is polled rather than read once.
        waitFor("the album", () -> grid.getAdapter().getItemCount() == photos);
        return album;
    }

    @Test
    public void picturesAreDeletedAndAddedOnSave() throws Exception {
        PhotoActivity album = openOwnAlbum(2);
        RecyclerView grid = album.findViewById(R.id.rv_grid_view);
        // Deleting position 0 removes 1.png, which is why 2.png comes first on the server after
        // the save.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        assertEquals(1, grid.getAdapter().getItemCount());

        grantPhotoPermissions();
        click(album.findViewById(R.id.btn_add_photo));
        // One picture left plus two picked gives the three grid items checked next.
        pick(album, "p1.png", "p2.png");
        assertEquals(3, grid.getAdapter().getItemCount());

        // Lets queued main-thread work run before the save item is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(album).clickMenuItem(R.id.action_save);
        waitFor("the save", album::isFinishing);
        // After saving, the latest dialog, the progress dialog, must no longer be showing.
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        // The token that signIn stored is the account id, so it finds this club's account on the
        // server.
        List<StubServer.Item> photos = server.account(Integer.parseInt(AppPreference.getToken())).album;
        assertEquals(3, photos.size());
        assertEquals("http://127.0.0.1:1/2.png", photos.get(0).url);
        // The picked pictures come after the kept one and carry the server's /files/ URLs, so they
        // were uploaded.
        assertTrue(photos.get(2).url.startsWith(server.baseUrl().replace("/api/", "/files/")));
    }

    @Test
    public void aRefusedDeleteStillClosesTheAlbum() {
        PhotoActivity album = openOwnAlbum(1);
        // Emptying the server's album makes the delete that follows name a picture the server no
        // longer has.
        server.account(Integer.parseInt(AppPreference.getToken())).album.clear();
        RecyclerView grid = album.findViewById(R.id.rv_grid_view);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        shadowOf(album).clickMenuItem(R.id.action_save);
        waitFor("the save", album::isFinishing);
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    /** A phone with no external storage mounted. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class NoExternalStorage extends ShadowContextImpl {
        /**
         * Every context reports no external cache folder, so picked pictures must be handled
         * without one.
         */
        @Implementation
        protected File getExternalCacheDir() {
            return null;
        }
    }

    @Test
    @Config(shadows = NoExternalStorage.class)
    public void picturesUploadWithNoExternalStorage() throws Exception {
        PhotoActivity album = openOwnAlbum(0);
        grantPhotoPermissions();
        click(album.findViewById(R.id.btn_add_photo));
        pick(album, "p.png");
        shadowOf(album).clickMenuItem(R.id.action_save);
        waitFor("the save", album::isFinishing);
        // The one picked picture still reached the server.
        assertEquals(1, server.account(Integer.parseInt(AppPreference.getToken())).album.size());
    }

    /** The picker intent among the screens opened for a result since the last look, or null. */
    private static Intent picker(ShadowActivity shadow) {
        // Drains the activity's list of intents started for a result, so a later call sees only
        // intents started since this one.
        for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    @Test
    public void thePickerOpensOnlyOnceThePermissionsAreGranted() {
        PhotoActivity album = openOwnAlbum(0);
        ShadowActivity shadow = shadowOf(album);
        click(album.findViewById(R.id.btn_add_photo));
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Before any permission answer, no picker has been started.
        assertEquals(null, picker(shadow));
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The denial is handed to the activity just as Android would deliver it; the toast below
        // is what appears on denial.
        album.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("请开启所需权限", toast());
        assertEquals(null, picker(shadow));

        // A fresh screen asks again, since the denied answer left no request waiting.
        PhotoActivity again = start(PhotoActivity.class);
        click(again.findViewById(R.id.btn_add_photo));
        asked = shadowOf(again).getLastRequestedPermission();
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission counts as granted.
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The picker must allow choosing several pictures at once.
        assertTrue("up to nine pictures", picker(shadowOf(again)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }
}

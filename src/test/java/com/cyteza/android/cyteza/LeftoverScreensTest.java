/*
 * Starts two activities that no other screen opens and checks that each comes up: the photo screen
 * builds its album list, and the person-completion screen is not finishing right after start.
 */
package com.cyteza.android.cyteza;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.cyteza.android.cyteza.ui.login.CompletePersonActivity;
import com.cyteza.android.cyteza.ui.society.SocietyPhotosActivity;

import org.junit.Test;

/** The screens nothing links to open without error. */
public class LeftoverScreensTest extends AppTestCase {

    @Test
    public void leftoverScreensOpen() {
        SocietyPhotosActivity photos = start(SocietyPhotosActivity.class);
        assertNotNull(photos.findViewById(R.id.list_album));
        assertFalse(start(CompletePersonActivity.class).isFinishing());
    }
}

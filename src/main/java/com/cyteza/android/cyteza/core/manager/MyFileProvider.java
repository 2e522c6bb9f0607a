/*
 * Subclass of the support-library FileProvider that adds nothing to it.
 */
package com.cyteza.android.cyteza.core.manager;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}

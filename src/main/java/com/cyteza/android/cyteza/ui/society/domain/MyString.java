/*
 * Empty SelectBase subclass; it carries only what SelectBase itself defines.
 */
package com.cyteza.android.cyteza.ui.society.domain;

import com.cyteza.android.cyteza.utils.listadapter.SelectBase;

public class MyString extends SelectBase {
}

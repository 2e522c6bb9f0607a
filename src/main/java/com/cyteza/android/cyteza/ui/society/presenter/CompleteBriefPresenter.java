/*
 * Declares completeBrief(contents) alongside a constant holding that method's name.
 */
package com.cyteza.android.cyteza.ui.society.presenter;

public interface CompleteBriefPresenter {
    String COMPLETE_BRIEF = "completeBrief";
    void completeBrief(String contents);
}

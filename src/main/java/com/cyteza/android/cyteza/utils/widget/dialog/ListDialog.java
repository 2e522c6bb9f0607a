/*
 * Shows a list of items in an AlertDialog with a custom layout. A ListDialogItem callback supplies
 * each row's text and is told which position was tapped, after which the dialog closes. Set the
 * options and the callback with the setters, then call show().
 */
package com.cyteza.android.cyteza.utils.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.utils.listadapter.ISelectable;
import com.cyteza.android.cyteza.utils.listadapter.QuickAdapter;
import com.cyteza.android.cyteza.utils.listadapter.ViewHelper;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ListDialog<T extends ISelectable> {
    private AlertDialog dialog;
    private Window mWindow;
    /**
     * Read only inside show(), so a change made after show() takes effect at the next show().
     */
    private boolean isCanceledOnTouchOutside = true;
    private ListDialogItem mListener;
    private ArrayList<T> mDatas;

    public ListDialog(Activity context, ArrayList<T> datas) {
        this.mDatas = datas;
        dialog = new AlertDialog.Builder(context).create();
    }

    /**
     * Installs the list layout only after dialog.show(), because AlertDialog builds its own
     * content when it is first shown and would replace a layout set earlier.
     */
    public void show() {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();
        mWindow = dialog.getWindow();
        mWindow.setContentView(R.layout.dialog_list);
        ListView list = (ListView) mWindow.findViewById(R.id.list);
        list.setAdapter(new QuickAdapter<T>(R.layout.item_dialog_list, mDatas) {
            @Override
            protected void onBindData(Context context, int position, T item, int itemLayoutId, ViewHelper helper) {
                // The listener is read when each row binds, so it can be set after construction;
                // without one, rows keep the item layout's own text.
                if (mListener != null) {
                    helper.setText(R.id.tv_item, mListener.bindData(item));
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mListener != null) {
                    mListener.onItemClick(position);
                }
                // Dismisses even when no listener is set, so any tap closes the dialog.
                dialog.dismiss();
            }
        });
    }

    public void setCanceledOnTouchOutSide(boolean isCancel) {
        this.isCanceledOnTouchOutside = isCancel;
    }

    public void setDialogItem(ListDialogItem listener) {
        this.mListener = listener;
    }

    /**
     * bindData turns an item into its row text, and onItemClick receives the tapped row's
     * position.
     */
    public interface ListDialogItem<T> {
        void onItemClick(int position);

        String bindData(T data);
    }

}

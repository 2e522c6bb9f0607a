/*
 * Paging state is two flags: hasMore, set from the size of the last page delivered, and loading,
 * raised by the scroll listener and cleared when a page arrives. The data list is the caller's and
 * is changed in place by setRefresh and setLoaded. With a header view every row position is
 * shifted down by one.
 */
package com.cyteza.android.cyteza.utils.listadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a paged list, with one row layout and an optional header view.
 * setRefresh replaces the rows with a first page, setLoaded appends a later one. When the last row
 * shows and the last page was full, the OnLoadMoreListener is asked for the next page, once until
 * that page arrives.
 */
public abstract class QuickRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHelper> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private final int layoutId;
    private final List<T> data;
    private View headerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasMore;
    private boolean loading;

    public QuickRecycleViewAdapter(int layoutId, List<T> data, RecyclerView recyclerView) {
        this.layoutId = layoutId;
        this.data = data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The RecyclerView must use a LinearLayoutManager or a subclass of it; any other
                // manager fails this cast on the first scroll.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With a header and 20 rows getItemCount is 21, so the request fires once position
                // 20 is the last visible.
                if (hasMore && !loading && onLoadMoreListener != null
                        && manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    // Raised before the call so the scroll events that follow ask no second time;
                    // it stays set until setLoaded or setRefresh runs.
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefresh(List<T> list, int pageNum) {
        // Cleared before appending so a refresh replaces the rows rather than adding to them.
        data.clear();
        setLoaded(list, pageNum);
    }

    public void setLoaded(List<T> list, int pageNum) {
        if (list != null) {
            data.addAll(list);
        }
        // pageNum is the page size: with pageNum 10, a page of 10 rows keeps hasMore true, while 7
        // rows or a null list stop paging.
        hasMore = list != null && list.size() >= pageNum;
        loading = false;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the one headerView itself.
            return new ViewHelper(headerView);
        }
        return new ViewHelper(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHelper helper, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Subtracts the header so data indexes start at 0: with a header, position 1 binds
            // data.get(0).
            int index = position - headerCount();
            onBindData(helper.getRootView().getContext(), index, data.get(index), layoutId, helper);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    protected abstract void onBindData(Context context, int position, T item, int layoutId, ViewHelper helper);

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}

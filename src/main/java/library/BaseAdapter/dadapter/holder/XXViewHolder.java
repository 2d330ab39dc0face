/*
 * RecyclerView holder that keeps the row's binding, which may be null, and caches child views
 * looked up by id.
 */
package library.BaseAdapter.dadapter.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * XXAdapter 的 ViewHolder：持有条目的 data binding，getView 按 id 查找并缓存子控件
 */
public class XXViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;
    private final SparseArray<View> views = new SparseArray<>();

    public XXViewHolder(View itemView, ViewDataBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * A found view is cached per id. A missing id caches null, so it is searched again on every
     * call and still returns null.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}

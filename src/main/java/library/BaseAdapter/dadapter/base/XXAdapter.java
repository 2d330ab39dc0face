/*
 * Generic RecyclerView adapter over a caller-owned list. Each registered MultiItemView is a view
 * type, and its index in itemViews is the viewType. getItemViewType picks the first delegate that
 * accepts the item; onCreateViewHolder inflates that layout and wires click listeners once per
 * holder; onBindViewHolder sets the item on the binding variable and then calls changeStyle.
 * Delegates, ids and types must be set before holders are created, because listeners are attached
 * only at creation.
 */
package library.BaseAdapter.dadapter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import library.BaseAdapter.dadapter.helper.MultiItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.commonModel.BaseModel;
import library.listener.OnItemClickListener;

/**
 * RecyclerView 通用适配器：条目布局为 data binding 布局，条目数据绑定到 MultiItemView 指定的 BR 变量；
 * 绑定后调用 changeStyle 调整样式；setIds + setTypes 指定可点击子控件，回调 onChildItemClick
 */
public class XXAdapter<T extends BaseModel> extends RecyclerView.Adapter<XXViewHolder> {

    /**
     * 条目绑定完成后的样式调整
     */
    public interface changeStyle<T extends BaseModel> {
        void setRes(XXViewHolder holder, T model, int position);
    }

    /**
     * Held by reference, not copied; callers change it and then notify the adapter.
     */
    private final List<T> list;
    private final Context context;
    private final List<MultiItemView> itemViews = new ArrayList<>();
    private changeStyle<T> mChangeStyle;
    private OnItemClickListener onItemClickListener;
    /**
     * Read only when holders are created; a holder created before setIds gets no child listeners.
     */
    private int[] ids;
    private String[] types;

    public XXAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void addItemViewDelegate(MultiItemView itemView) {
        itemViews.add(itemView);
    }

    public void setChangeStyle(changeStyle<T> changeStyle) {
        this.mChangeStyle = changeStyle;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 可点击子控件的 id，与 setTypes 一一对应
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    /**
     * 子控件点击时回调给 onChildItemClick 的类型
     */
    public void setTypes(String[] types) {
        this.types = types;
    }

    @Override
    public int getItemViewType(int position) {
        // Registration order decides between overlapping delegates. With no delegate registered,
        // every item throws.
        T model = list.get(position);
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isForViewType(model, position)) {
                return i;
            }
        }
        throw new IllegalStateException("没有匹配位置 " + position + " 的条目布局");
    }

    @Override
    public XXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given.
        LayoutInflater inflater = LayoutInflater.from(context == null ? parent.getContext() : context);
        int layoutId = itemViews.get(viewType).getLayoutId();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        // A layout without a binding is inflated plainly; the item variable is then never set, and
        // only changeStyle can fill the row.
        View itemView = binding != null ? binding.getRoot() : inflater.inflate(layoutId, parent, false);
        final XXViewHolder holder = new XXViewHolder(itemView, binding);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a recycled holder reports its current
                // item. NO_POSITION, seen while a removal is pending, is ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, pos, list.get(pos));
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                // The long click is consumed only when a listener exists and returns true.
                return onItemClickListener != null && pos != RecyclerView.NO_POSITION
                        && onItemClickListener.onItemLongClick(holder, pos);
            }
        });
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                // Ids not present in this layout are skipped, so one ids array can serve several
                // layouts.
                View child = holder.getView(ids[i]);
                if (child == null) {
                    continue;
                }
                // A missing type falls back to the id as text: ids {a, b} with types {"del"}
                // report "del" for a and String.valueOf(b) for b.
                final String type = types != null && i < types.length ? types[i] : String.valueOf(ids[i]);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                            onItemClickListener.onChildItemClick(holder, pos, type);
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(XXViewHolder holder, int position) {
        T model = list.get(position);
        ViewDataBinding binding = holder.getBinding();
        if (binding != null) {
            // The variable id comes from the delegate chosen for this holder's view type.
            binding.setVariable(itemViews.get(holder.getItemViewType()).getVariableId(), model);
            // Runs the binding now, so changeStyle sees current views and a pending binding cannot
            // later overwrite its changes.
            binding.executePendingBindings();
        }
        if (mChangeStyle != null) {
            mChangeStyle.setRes(holder, model, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}

// Stand-in for BannerViewPager's com.zhpan.bannerview.BaseBannerAdapter (early 3.x form), written
// from the app's calls.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerViewPager. Each page inflates getLayoutId(viewType) and is wrapped by
 * createViewHolder; when the banner loops, the pages repeat the data many times over.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /** Times the data repeats in a looping banner. */
    static final int LOOP_FACTOR = 500;

    final List<T> mList = new ArrayList<>();
    boolean isCanLoop;

    void setData(List<T> list, boolean canLoop) {
        mList.clear();
        if (list != null) mList.addAll(list);
        isCanLoop = canLoop;
        notifyDataSetChanged();
    }

    /** The data index shown by an adapter position. */
    int getRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    @Override
    public int getItemCount() {
        return isCanLoop && mList.size() > 1 ? mList.size() * LOOP_FACTOR : mList.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int real = getRealPosition(position);
        onBind(holder, mList.get(real), real, mList.size());
    }

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}

/*
 * Lists AddInfo entries as rows, each showing a day, a summary and, when the entry has pictures, a
 * flow of circular thumbnails. setAddInfoList replaces the data and redraws. getView recycles rows
 * through a ViewHolder stored as the view's tag, and addImgs builds one thumbnail per path.
 * Tapping a thumbnail calls showImageDialog, which shows that picture in a dialog.
 */
package com.syverix.dreamaccount.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsAdapter;
import com.syverix.dreamaccount.widget.ldialogs.BaseDialog;
import com.syverix.dreamaccount.widget.ldialogs.CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 心愿花详情适配器
 */
public class AdapterWishFlower extends AbsAdapter {

    private List<AddInfo> addInfoList;
    private DisplayImageOptions displayImageOptions;

    public AdapterWishFlower(Context context, DisplayImageOptions displayImageOptions) {
        super(context);
        this.displayImageOptions = displayImageOptions;
    }

    /**
     * Replaces the list rather than appending; passing null empties the view through getCount.
     */
    public void setAddInfoList(List<AddInfo> addInfoList) {
        this.addInfoList = addInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addInfoList == null ? 0 : addInfoList.size();
    }

    @Override
    public AddInfo getItem(int position) {
        // Returns null when no list is set; otherwise the position must lie within the list.
        return addInfoList == null ? null : addInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new row is inflated only when no view is offered for reuse; the holder is kept in the
        // tag so that reused rows skip the id lookups.
        if (convertView == null) {
            // Inflated without a parent, so this call applies no layout params from a parent to
            // the row's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addinfo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AddInfo addInfo = getItem(position);
        if (addInfo != null){
            viewHolder.timeView.setText(Utils.getDay(addInfo.getCreate_time()));
            viewHolder.contentView.setText(addInfo.getSummary());
            if (addInfo.getImgs() != null && addInfo.getImgs().length > 0){
                viewHolder.flowLayout.setVisibility(View.VISIBLE);
                // A recycled row may still hold another entry's thumbnails, so the flow is cleared
                // before new ones are added; a null or empty picture array hides the flow instead.
                viewHolder.flowLayout.removeAllViews();
                addImgs(viewHolder.flowLayout, addInfo.getImgs());
            }else {
                viewHolder.flowLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Each path gets its own inflated circle view loaded with displayImageOptions; since each
     * listener captures its own final path, every thumbnail opens its own picture.
     */
    private void addImgs(FlowLayout flowLayout, final String[] paths) {
        for (final String path : paths) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_wishflower_circleview, null);
            CircleImageView circleImageView = (CircleImageView) v.findViewById(R.id.view_wish_flower_cirimg);
            ImageLoader.getInstance().displayImage(path, circleImageView, displayImageOptions);
            flowLayout.addView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageDialog(path, "查看图片");
                }
            });
        }
    }

    /**
     * Builds the dialog from content and the close string, then shows path in a plain ImageView
     * set as its custom view, loaded without displayImageOptions.
     */
    private void showImageDialog(String path, String content) {

        CustomDialog.Builder builder = new CustomDialog.Builder(
                mContext,
                content,
                mContext.getResources().getString(R.string.string_close)
        );

        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.LEFT);
        builder.titleColorRes(R.color.black_26);
        builder.contentColorRes(R.color.black_54);
        builder.positiveColorRes(R.color.blue_600);
        builder.negativeColorRes(R.color.color_light_red);

        ImageView imageView = new ImageView(mContext);
        final CustomDialog customDialog = builder.build();
        ImageLoader.getInstance().displayImage(path, imageView);
        customDialog.setCustomView(imageView);
        customDialog.show();
        // Both the confirm and the cancel callbacks only dismiss the dialog.
        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override public void onConfirmClick() {
                customDialog.dismiss();
            }

            @Override public void onCancelClick() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Plain holder for the list rows; its constructor injects the three fields from the row view.
     */
    class ViewHolder{

        @InjectView(R.id.item_wish_time)
        TextView timeView;

        @InjectView(R.id.item_wish_content)
        TextView contentView;

        @InjectView(R.id.item_wish_time_img_flowlayout)
        FlowLayout flowLayout;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

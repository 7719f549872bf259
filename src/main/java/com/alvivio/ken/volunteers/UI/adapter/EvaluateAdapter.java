/*
 * Binds review rows in a RecyclerView: a round avatar loaded by Picasso with a fallback drawable,
 * time, content and a reply block. The adapter keeps the caller's list by reference, so
 * getItemCount and binding read whatever that list holds at the moment. Every bind sets both the
 * image and the reply block's visibility, so recycled holders carry nothing over from an earlier
 * row.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.EvaluateBean;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.imgLoad.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 评论 适配器
 */

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MHolder>{

    private final Context context;
    private final List<EvaluateBean> mList;

    public EvaluateAdapter(Context context, List<EvaluateBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout parameters are not taken from the
        // RecyclerView.
        View inflate = LinearLayout.inflate(context, R.layout.evaluate_item,null);
        return new MHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MHolder holder, int position) {
        // With an empty image URL the default picture is shown, not the one of a row bound
        // before.
        if (!TextUtils.isEmpty(mList.get(position).getImg())) {
            L.e("aaaa","图片："+mList.get(position).getImg());
            Picasso.with(context).load(mList.get(position).getImg())
                    .transform(new CircleTransform())
                    .into(holder.evaluate_img, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // A failed download falls back to the same drawable as an empty URL, with
                        // the same circular transform.
                        @Override
                        public void onError() {
                            //默认图片
                            Picasso.with(context).load(R.drawable.failure_load)
                                    .transform(new CircleTransform())
                                    .into(holder.evaluate_img);
                        }
                    });
        } else {
            Picasso.with(context).load(R.drawable.failure_load)
                    .transform(new CircleTransform())
                    .into(holder.evaluate_img);
        }
        holder.evaluate_time.setText(mList.get(position).getTime());
        holder.evaluate_content.setText(mList.get(position).getContent());
        // Only an exact empty string hides the reply; a null reply takes the else branch, leaving
        // the block visible with empty text.
        if (mList.get(position).getReply() != null && mList.get(position).getReply().equals("")) {
            holder.evaluate_lin.setVisibility(View.GONE);
        }else {
            // Set explicitly because a recycled holder may still be GONE from an earlier row.
            holder.evaluate_lin.setVisibility(View.VISIBLE);
            holder.evaluate_reply.setText(mList.get(position).getReply());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MHolder extends RecyclerView.ViewHolder{

        public ImageView evaluate_img;
        public TextView evaluate_name;
        public TextView evaluate_time;
        public TextView evaluate_content;
        public TextView evaluate_reply;
        public LinearLayout evaluate_lin;
        /**
         * Looks each view up once per holder; onBindViewHolder then reuses these references.
         */
        public MHolder(View view) {
            super(view);
            evaluate_img = view.findViewById(R.id.evaluate_img);
            evaluate_name = view.findViewById(R.id.evaluate_name);
            evaluate_time = view.findViewById(R.id.evaluate_time);
            evaluate_content = view.findViewById(R.id.evaluate_content);
            evaluate_reply = view.findViewById(R.id.evaluate_reply);
            evaluate_lin = view.findViewById(R.id.evaluate_lin);
        }
    }
}

/*
 * Binds each MainBean of a timeline list into one shared row layout that holds seven alternative
 * containers, and shows only the container chosen by the item's type. convert resets every
 * container to visible, hides the others for the matched type, and hands the holder to one
 * set*View method, which fills in times, titles and pictures. Avatars are not stored per item but
 * read from SPreTool by key: the left-side views use the public account's picture and the
 * right-side views use the user's own. Chat-style texts are linkified, then interceptHyperLink
 * lays a CustomUrlSpan over each web link. The multi-article type builds a nested list from JSON
 * in the item's data and opens H5Activity when an entry is tapped.
 */
package com.rallevia.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bastlibrary.adapter.BaseAdapter;
import com.bastlibrary.adapter.BaseViewHolder;
import com.bastlibrary.adapter.SimpleAdapter;
import com.bastlibrary.utils.DateUtil;
import com.bastlibrary.utils.DebugLogs;
import com.bastlibrary.utils.SPreTool;
import com.bastlibrary.utils.XRecyclerViewHelper;
import com.rallevia.group.AppContext;
import com.rallevia.group.R;
import com.rallevia.group.bean.Imagetext1_itemBean;
import com.rallevia.group.bean.MainBean;
import com.rallevia.group.ui.PersonalnfoActivity;
import com.rallevia.group.ui.activity.H5Activity;
import com.rallevia.group.ui.activity.MainActivity;
import com.rallevia.group.ui.activity.scan.CustomUrlSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lqr.emoji.SmileyParser;

import java.util.List;

/**
 * describe:时间线adapter
 */
public class MainAdapter extends SimpleAdapter<MainBean> {

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param datas   数据
     */
    public MainAdapter(Context context, List<MainBean> datas) {
        // Every item uses the single mainitem_list layout, so type differences are handled only by
        // visibility changes in convert and not by separate view types.
        super(context, R.layout.mainitem_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MainBean item) {
        System.out.println("item=name=" + item.getTitle());
        LinearLayout list_left = viewHoder.getLinearLayout(R.id.list_left);        //公众号
        LinearLayout list_right = viewHoder.getLinearLayout(R.id.list_right);        //个人
        RelativeLayout imagetext1 = viewHoder.getRelativeLayout(R.id.imagetext1);  //图文1
        RelativeLayout text = viewHoder.getRelativeLayout(R.id.list_text);         //文本
        LinearLayout imgleft = viewHoder.getLinearLayout(R.id.list_imgleft);       //图片左
        LinearLayout imgright = viewHoder.getLinearLayout(R.id.list_imgright);      //图片右
        RelativeLayout imagetext2 = viewHoder.getRelativeLayout(R.id.imagetext2);      //图文2

        // Rows are reused, so every container is first made visible again; without this, a
        // container hidden in an earlier binding would stay GONE when the row is reused for that
        // container's type. A type outside 1 to 7 matches no case and leaves all seven containers
        // visible.
        list_left.setVisibility(View.VISIBLE);
        list_right.setVisibility(View.VISIBLE);
        imagetext1.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        imgleft.setVisibility(View.VISIBLE);
        imgright.setVisibility(View.VISIBLE);
        imagetext2.setVisibility(View.VISIBLE);
        // Type to container: 1 is the public-account notice on the left, 6 the user's message on
        // the right, 2 and 3 the two image-text cards, 4 and 7 the left and right pictures, and 5
        // plain text. Each case hides the other six containers.
        switch (item.getType()) {
            case 1:
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setNoticeLeftView(viewHoder, item);
                break;
            case 6:
                list_left.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setNoticeRightView(viewHoder, item);
                break;
            case 2:
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                setImagetext2View(viewHoder, item);
                break;
            case 3:
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImagetext1View(viewHoder, item);
                break;
            case 4:
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImageViewLeft(viewHoder, item);
                break;
            case 7:
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImageViewRight(viewHoder, item);
                break;
            case 5:
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setTextView(viewHoder, item);
                break;
        }
    }

    /**
     * 公众平台通知左视图
     */
    public void setNoticeLeftView(BaseViewHolder viewHoder, MainBean item) {
        // The avatar comes from the single value saved under public_account_avatar, so every
        // left-side notice shows the same picture whatever the item.
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        TextView tv_date = viewHoder.getTextView(R.id.list_notice_time);
        tv_date.setText(DateUtil.getNewChatTime(item.getTime()));
        SimpleDraweeView simpleDraweeView = viewHoder.getSimpleDraweeView(R.id.list_notice_image);
        AppContext.loadPicture(simpleDraweeView, public_account_avatar);
        SmileyParser parser = new SmileyParser(context);
        // The shared clickListener recognises this view by its id and opens PersonalnfoActivity.
        simpleDraweeView.setOnClickListener(clickListener);
        TextView textView = viewHoder.getTextView(R.id.list_notice_txt);
        // The mask is set before setText so the title is scanned for web addresses and stored with
        // URLSpans, which interceptHyperLink then reads.
        textView.setAutoLinkMask(Linkify.WEB_URLS); // 开启超链接，WEB_URLS：只匹配网页
        textView.setText(parser.replace(item.getTitle()));
        textView.setMovementMethod(LinkMovementMethod.getInstance());// 设置了才能生效
        // The link spans get the static MainActivity.activity as their context, not the adapter's
        // own context.
        interceptHyperLink(MainActivity.activity, textView);
    }

    /**
     * 公众平台通知右视图
     */
    public void setNoticeRightView(BaseViewHolder viewHoder, MainBean item) {
        // The right side shows the user's avatar saved under headimgurl, and unlike the left-side
        // avatar it gets no click listener.
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        TextView tv_date = viewHoder.getTextView(R.id.list_right_time);
        tv_date.setText(DateUtil.getNewChatTime(item.getTime()));
        SimpleDraweeView simpleDraweeView = viewHoder.getSimpleDraweeView(R.id.list_right_image);
        AppContext.loadPicture(simpleDraweeView, headimgurl);
        SmileyParser parser = new SmileyParser(context);
        TextView textView = viewHoder.getTextView(R.id.tv_chatcontent);
        textView.setAutoLinkMask(Linkify.WEB_URLS); // 开启超链接，WEB_URLS：只匹配网页
        textView.setText(parser.replace(item.getTitle()));
        textView.setMovementMethod(LinkMovementMethod.getInstance());// 设置了才能生效
        interceptHyperLink(MainActivity.activity, textView);

    }

    /**
     * 图文2
     */
    public void setImagetext2View(BaseViewHolder viewHoder, MainBean item) {
        // The same item time appears twice: once in chat-time form from getNewChatTime and once
        // reformatted by changFormat.
        viewHoder.getTextView(R.id.imagetext2_time).setText(DateUtil.getNewChatTime(item.getTime()));
        viewHoder.getTextView(R.id.imagetext2_title).setText(item.getTitle());
        viewHoder.getTextView(R.id.imagetext2_data).setText(DateUtil.changFormat(item.getTime()));
        SimpleDraweeView imagetext2_image = viewHoder.getSimpleDraweeView(R.id.imagetext2_image);
        AppContext.loadPicture(imagetext2_image, item.getImg());
    }

    /**
     * 图文1
     */
    public void setImagetext1View(final BaseViewHolder viewHoder, MainBean item) {
        SimpleDraweeView mainitem_list_image = viewHoder.getSimpleDraweeView(R.id.mainitem_list_image);
        viewHoder.getTextView(R.id.mainitem_list_subtitle).setText(item.getTitle());
        viewHoder.getTextView(R.id.mainitem_list_time).setText(DateUtil.getNewChatTime(item.getTime()));
        viewHoder.getSimpleDraweeView(R.id.mainitem_list_sinimg);
        AppContext.loadPicture(mainitem_list_image, item.getImg());


        // The nested list is set up again and given a new adapter on each binding, because a
        // reused row may still hold the entries of another item.
        XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.list_imagetext1_recly_view);

        XRecyclerViewHelper.init().setLinearLayoutV(context, mRecyclerView, 0);
        // Pull refresh and load-more are both off, but the refresh header still counts in click
        // positions, which the listener below adjusts for.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        DebugLogs.e("图文item====" + item.getData());
        Gson gson = new Gson();
        // item.getData() must hold JSON in the Imagetext1_itemBean shape; on null or empty input
        // Gson returns null, and getValue on the next line would then fail.
        Imagetext1_itemBean valueBean = gson.fromJson(item.getData(), Imagetext1_itemBean.class);
        // bean is final so the click listener can look up the URL of the tapped entry from it.
        final List<Imagetext1_itemBean.ValueBean> bean = valueBean.getValue();
        Imagetext1_itemAdapter mAdapter = new Imagetext1_itemAdapter(context, bean);
        mRecyclerView.setAdapter(mAdapter);   //设置适配器
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // default_home is read when the entry is tapped, not when the row is bound, and is
                // passed to H5Activity as default_type together with the entry's URL.
                String default_home = SPreTool.getInstance().getStringValue(context, "default_home");
                Intent intent = new Intent();
                intent.setClass(context, H5Activity.class);
                intent.putExtra("default_type", default_home);
                // 位置包含XRecyclerView的刷新头，需减1
                intent.putExtra("url", bean.get(position - 1).getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 图片左
     */
    public void setImageViewLeft(BaseViewHolder viewHoder, MainBean item) {
        // As in the notice view, the avatar is the saved public-account picture. The content
        // picture goes through Glide, not AppContext.loadPicture, because list_img_show is a plain
        // ImageView.
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        SimpleDraweeView simpleDraweeView = viewHoder.getSimpleDraweeView(R.id.list_img_image);
        AppContext.loadPicture(simpleDraweeView, public_account_avatar);
        viewHoder.getTextView(R.id.list_img_time).setText(DateUtil.getNewChatTime(item.getTime()));
        ImageView list_img_show = viewHoder.getImageView(R.id.list_img_show);
        Glide.with(context)
                .load(item.getImg())
                .centerCrop()
                .into(list_img_show);
        // Tapping this avatar is routed by id in clickListener to the profile screen.
        simpleDraweeView.setOnClickListener(clickListener);
    }

    /**
     * 图片右
     */
    public void setImageViewRight(BaseViewHolder viewHoder, MainBean item) {
        // Mirrors the left picture view, but with the user's own avatar and no avatar click
        // handling.
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        viewHoder.getTextView(R.id.list_img_timeright).setText(DateUtil.getNewChatTime(item.getTime()));
        ImageView list_img_show = viewHoder.getImageView(R.id.list_img_showright);
        Glide.with(context)
                .load(item.getImg())
                .centerCrop()
                .into(list_img_show);
        SimpleDraweeView simpleDraweeView = viewHoder.getSimpleDraweeView(R.id.list_img_imageright);
        AppContext.loadPicture(simpleDraweeView, headimgurl);
    }

    /**
     * 文本
     */
    public void setTextView(BaseViewHolder viewHoder, MainBean item) {
        // Plain text cards show the title, the digest and both time forms, and no link processing
        // is done on them.
        viewHoder.getTextView(R.id.list_text_time).setText(DateUtil.getNewChatTime(item.getTime()));
        viewHoder.getTextView(R.id.list_text_title).setText(item.getTitle());
        viewHoder.getTextView(R.id.list_text_note).setText(item.getDigest());
        viewHoder.getTextView(R.id.list_text_data).setText(DateUtil.changFormat(item.getTime()));
    }

    /**
     * 点击事件
     **/
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.list_img_image:
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
                case R.id.list_notice_image:
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 设置监听Url
     *
     * @param mContext mContext
     * @param tv       tv
     */
    @SuppressWarnings("ConstantConditions")
    private void interceptHyperLink(Context mContext, TextView tv) {
        // A LinkMovementMethod is needed for clickable spans to react to touches.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        // Only text stored as Spannable can carry URLSpans; text of any other kind is left as it
        // is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            // When no links were found, the text stays as set and no copy is made.
            if (urlSpans.length == 0) {
                return;
            }
            CustomUrlSpan customUrlSpan;
            // The builder starts as a copy of the text with its spans, so the original URLSpans
            // remain and each CustomUrlSpan is added over the same range as its URLSpan.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            //循环遍历并拦截链接，缺少协议的补上http://
            for (URLSpan uri : urlSpans) {
                String url = uri.getURL();
                if (url.indexOf("http://") == 0) {
                    customUrlSpan = new CustomUrlSpan(mContext, url);
                    // The start and end are read from sp, the original text; they fit the builder
                    // because the copy has the same characters.
                    spannableStringBuilder.setSpan(customUrlSpan,
                            sp.getSpanStart(uri),
                            sp.getSpanEnd(uri),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("com") == 0) {
                    customUrlSpan = new CustomUrlSpan(mContext, "http://" + url);
                    spannableStringBuilder.setSpan(customUrlSpan,
                            sp.getSpanStart(uri),
                            sp.getSpanEnd(uri),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("www") == 0) {
                    customUrlSpan = new CustomUrlSpan(mContext, "http://" + url);
                    spannableStringBuilder.setSpan(customUrlSpan,
                            sp.getSpanStart(uri),
                            sp.getSpanEnd(uri),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("cn") == 0) {
                    customUrlSpan = new CustomUrlSpan(mContext, "http://" + url);
                    spannableStringBuilder.setSpan(customUrlSpan,
                            sp.getSpanStart(uri),
                            sp.getSpanEnd(uri),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("https://") == 0) {
                    customUrlSpan = new CustomUrlSpan(mContext, url);
                    spannableStringBuilder.setSpan(customUrlSpan,
                            sp.getSpanStart(uri),
                            sp.getSpanEnd(uri),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // The text is replaced only when at least one URLSpan was found.
            tv.setText(spannableStringBuilder);
        }
    }


    /**
     * 获取图片宽高并记录到AppContext
     */
    public void setShowImg(final ImageView image, String imgurl) {

        // The bitmap is used only for its size. When the load finishes, the size is written to the
        // static AppContext.width and height, so after several calls these fields hold the size
        // from whichever load completed last.
        Glide.with(context).load(imgurl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                AppContext.width = width;
                AppContext.height = height;
                DebugLogs.d(TAG + "111width " + width);
                DebugLogs.d(TAG + "111height " + height);
            }
        });
    }
}

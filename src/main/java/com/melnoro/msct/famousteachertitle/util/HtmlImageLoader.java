/*
 * Renders HTML into a PatchedTextView and fetches its images on demand. setHtml converts
 * full-width characters, builds an HtmlImageGetter and renders once. Images found neither in
 * memory nor on disk are downloaded by ImageDownloadTask instances, and each task raises
 * pendingCount. When the count falls back to zero, the stored html is rendered again so the getter
 * can find the new images. cacheMode chooses whether downloads go to the memory cache or to a
 * per-item folder, and mode chooses a size table in scaleDrawable.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 解析HTML并加载其中的图片，显示到文本控件上
 */
public class HtmlImageLoader {
	/**
	 * This must be an Activity, because the constructor casts it to read display metrics; it is
	 * also used for the network check.
	 */
	private Context context;
	String imageDir; //图片存放路径

	private Html.ImageGetter imageGetter;

	/**
	 * This is the target size for sampled decoding. It is computed once at class load from
	 * screenWidth; for example, a width of 1080 gives 432.
	 */
	static final int IMAGE_SIZE = (int) (GloableParams.screenWidth/2.5);	//处理图片大小

	/**
	 * view and html are read by the last finishing ImageDownloadTask, which renders them again.
	 */
	PatchedTextView view;
	String html;  //通过setHtml设置并转为半角后的Html字符串
	/**
	 * Counts downloads that have started and not yet finished; a rerender happens when it drops
	 * back to zero.
	 */
	int pendingCount;

	private DisplayMetrics metrics;
	private float density;

	/**
	 * The code only tests for 0, so any other value behaves as disk mode.
	 */
	int cacheMode; //0：不存本地，1：存本地
	/**
	 * Only 1 and 2 change sizes; with any other value scaleDrawable leaves the drawable's bounds
	 * untouched.
	 */
	private int mode; //0:正常，1:高度大约大于宽度，2：宽度大于高度

	/**
	 *
	 * @param cacheMode 0：不存本地，1：存本地
	 * @param mode 0:正常，1:高度大约大于宽度，2：宽度大于高度
	 */
	public HtmlImageLoader(boolean playDemo, int itemId, int mode, Context context, int cacheMode)
	{
		this.mode = mode;
		this.context = context;
		this.cacheMode = cacheMode;
		metrics =new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		// Each item gets its own folder named by itemId; loadImage or a download creates it when
		// it is first needed.
		imageDir =Environment.getExternalStorageDirectory()+"/JYT/msct/imageItem/"+itemId;
	}

	/**
	 * 按模式和原始尺寸缩放drawable，并乘以屏幕密度
	 * @param drawable <image></image>标签中含有的链接,解析生成的drawable
	 * @return 设置好边界的drawable
	 */
	Drawable scaleDrawable(Drawable drawable){

		// Heights are bucketed, and both sides are scaled by n/7 and then by density, with integer
		// division before the density multiply. Example: height 380 at density 2 falls in the
		// 350-400 bucket, so a 300-wide image gets width 300*3/7 = 128, times 2 = 256, and height
		// 324. Heights from 251 to 350, and from 500 up, take the last branch at full size. Every
		// bucket except 101-150 sets its top to -5.
		if (mode==1){ //宽度小于高度

			if (drawable.getIntrinsicHeight()>450 && drawable.getIntrinsicHeight()<500) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*1/7*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*1/7*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicHeight()>400 && drawable.getIntrinsicHeight()<=450) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*2/7*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*2/7*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}
			else if (drawable.getIntrinsicHeight()>350 && drawable.getIntrinsicHeight()<=400) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*3/7*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*3/7*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicHeight()>200 && drawable.getIntrinsicHeight()<=250) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*4/7*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*4/7*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicHeight()>150 && drawable.getIntrinsicHeight()<=200) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*5/7*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*5/7*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicHeight()>100 && drawable.getIntrinsicHeight()<=150) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*6/7*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*6/7*density);
				drawable.setBounds(0, 0, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicHeight()>50 && drawable.getIntrinsicHeight()<=100) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}

		}else if (mode == 2){
			// Width buckets scale by tenths, and widths of 200 or less grow by 6/5. Example: width
			// 320 at density 1.5 gives 320*7/10 = 224, then 336.
			if (drawable.getIntrinsicWidth()>350) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*6/10*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*6/10*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicWidth()>300 && drawable.getIntrinsicWidth()<=350) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*7/10*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*7/10*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicWidth()>250 && drawable.getIntrinsicWidth()<=300) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*8/10*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*8/10*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicWidth()>200 && drawable.getIntrinsicWidth()<=250) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*9/10*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*9/10*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else if (drawable.getIntrinsicWidth()>150 && drawable.getIntrinsicWidth()<=200) {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*6/5*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*6/5*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}else {
				int sizeWidthZoom = (int) (drawable.getIntrinsicWidth()*6/5*density);
				int sizeHeightZoom = (int) (drawable.getIntrinsicHeight()*6/5*density);
				drawable.setBounds(0, -5, sizeWidthZoom, sizeHeightZoom);
			}

		}

		return drawable;

	}

	/**
	 * 全角转半角
	 * @param str 原字符串
	 * @return 转换后的字符串
	 */
	public static String toHalfWidth(String str)
	{
		// Maps U+3000 to an ASCII space and maps U+FF01 through U+FF5E down by 65248 onto ASCII.
		// Example: full-width A (65313) becomes 65. A null str throws.
		char[] cc = str.toCharArray();
		for (int i=0; i<cc.length; i++)
		{
			if (cc[i] == (char)12288)
			{
				cc[i] = (char)32;
			}
			else if (cc[i] > (char)65280 && cc[i] < (char)65375)
			{
				cc[i] = (char)(cc[i] - 65248);
			}
		}

		return new String(cc);
	}

	private void applyText(PatchedTextView view, String html)
	{
		html = toHalfWidth(html);

		// html is stored so that ImageDownloadTask can render the same text again after the
		// downloads finish.
		this.html = html;
		// A fresh getter is made on each call, and it must exist before renderHtml passes it to
		// Html.fromHtml.
		imageGetter = new HtmlImageGetter(this);
		renderHtml(view, html);
	}

	private void downloadImage(String url, String fileName)
	{
		// Each image gets its own task, and that task's onPreExecute raises pendingCount.
		new ImageDownloadTask(this, fileName).executeInParallel(new String[]{url});
	}

	public static String stripBrackets(String h)
	{
		// Example: "【注】！" becomes "[注]!". The corner quotes are then deleted and the ends trimmed.
		h = h.replaceAll("【", "[");
		h = h.replaceAll("】", "]");
		h = h.replaceAll("！", "!");

		Pattern pat = Pattern.compile("[『』]");
		h = pat.matcher(h).replaceAll("");

		return h.trim();
	}

	final void renderHtml(PatchedTextView view, String html)
	{
		// Html.fromHtml calls the getter for each img tag while it parses, so downloads begin
		// during this call.
		Spanned spanned = Html.fromHtml(html, imageGetter, null);
		view.setText(spanned);
	}

	final Drawable loadImage(String src)//去掉路径中的反斜杠
	{
		Drawable drawable = null;
		// Backslashes are removed before the host is prefixed and the name taken, so an escaped
		// "\/img\/a.png" becomes "/img/a.png".
		src = src.replace("\\", "");
		String url = "http://img.example"+src;
		String[] split = src.split("/");
		String fileName = split[split.length-1];

		//缓存
		if (cacheMode == 0) {

			// Memory mode returns null here; the image appears on the rerender after the download
			// puts it in BitmapCache.
			downloadImage(url, fileName);

		}else {
			File imageDirFile = new File(imageDir);
			if (!imageDirFile.exists()) {
				imageDirFile.mkdirs();
			}
			// list is null when the folder could not be created or read, and it is then treated as
			// empty.
			String[] imgList = imageDirFile.list();
			List<String> list = new ArrayList<String>();
			if(imgList != null)
			{
				for(int i = 0;i<imgList.length;i++)
				{
					list.add(imgList[i]);
				}
			}
			if(!list.contains(fileName))
			{
				// With no network the image is skipped and null is returned, so no task starts and
				// pendingCount is unchanged.
				if(!NetworkUtils.isNetworkAvailable(context)) //无网络
				{
					drawable = null;
				}
				else //有网络
				{
					downloadImage(url, fileName);
				}
			}else{
				// The decoded file is returned unscaled and is not put in BitmapCache here.
				drawable = BitmapUtil.loadSampledDrawable(new File(imageDir+"/"+fileName), IMAGE_SIZE);
			}
		}

		return drawable;
	}

	public void setHtml(String h, PatchedTextView v)
	{
		// view is replaced before the empty check, so a pending download's rerender targets this
		// view with the html set last.
		this.view = v;
		// StringUtils.isEmpty treats null and "" alike; for either, nothing is rendered and the
		// view keeps its text.
		if (!StringUtils.isEmpty(h))
		{
			applyText(v, h);
		}
	}

}

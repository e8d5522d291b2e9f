/*
 * A lyric view that paints the current song's lyrics around the vertical centre, highlights the
 * playing line, and lets the user drag the text to pick a seek time. The lyric manager, the play
 * control and the audio-focus offset are read on every update, draw and drag; nothing is cached
 * between frames except the scroll state fields. A LyricScroller started by reloadLyric calls back
 * into updateLyric, which invalidates only when the highlighted line, the slide animation or the
 * word percent changes. Touch events feed onDrag, which turns the finger offset into seekPos;
 * onDraw follows it, and the seek is only issued on ACTION_UP.
 */
package cn.zenrevik.base.uilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.util.DensityUtil;
import cn.zenrevik.base.util.DeviceUtil;
import cn.zenrevik.base.util.DimensionUtil;
import cn.zenrevik.base.util.LyricScroller;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.mod.lyric.LyricsDefine;
import cn.zenrevik.mod.lyric.LyricsInfo;
import cn.zenrevik.mod.playcontrol.PlayControl;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.service.PlayProxy;

import constants.ConstantHolder;

import java.util.List;

import lyricobserver.LyricViewListener;

import l1.CacheCleaner;
import manager.LyricManager;

import event.EventCenter;
import event.EventKeys;

import z0.PlayerListener;

public class DrawLyricView extends View implements View.OnTouchListener, LyricScroller.LyricScrollListener, LyricViewListener {
	private float downY;
	private int startLine;
	/**
	 * -1 until a lyric position has been found.
	 */
	private int curLine = -1;
	private float dragDistance;
	/**
	 * Set in each onDraw to viewHeight / 2 + lineHeight; onDrag and drawTimeLabels reuse the last
	 * value.
	 */
	int baseY;
	
	/**
	 * While true, updateLyric skips repaint decisions and onDraw positions lines from the finger
	 * instead of the playback time.
	 */
	private boolean dragging = false;
	private boolean attached = false;
	
	private int normalColor = SkinManager.getInstance().getColor(R.color.lyric);
	private int highlightColor = SkinManager.getInstance().getColor(R.color.current_lyric);

	private final static int LYRIC_GAP = 50;
	
	boolean lrcMode = false;
	boolean lowMemory = false;
	private int align = 0;

	LyricsDefine.LyricsSearchStatus searchStatus = LyricsDefine.LyricsSearchStatus.INITIALIZATION;

	private LyricScroller scroller;

	private Paint lyricPaint;
	private Paint timePaint;
	private int highlightIndex;
	private int lineHeight;
	/**
	 * Slide progress of the current line in pixels; equal to lineHeight means at rest, 0 means a
	 * line change just started.
	 */
	private int lineOffset;
	private float scrollY = -1;
	
	private float lyricTextSize;
	private float curLyricTextSize;

	LyricsDefine.LyricPosition lyricPos = new LyricsDefine.LyricPosition();
	private Rect lineRect = new Rect();
	Rect clipRect = new Rect();
    int wordPercent = 0;
    
    /**
     * Target playback time in milliseconds, as shown by drawTimeLabels (seekPos / 1000 seconds).
     */
    private int seekPos;
    private int startPos;

	private OnLyricClickListener clickListener;
	
	public interface OnLyricClickListener {
		public void onClick(View view);
	}
	
	public DrawLyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Alignment must be read before initView, which chooses the paint's text alignment from
		// it.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DrawLyricView);
		if(arr!=null){
			for (int i = 0; i < arr.getIndexCount(); i++) {
				int index = arr.getIndex(i);
				// attribute 0 is the text alignment
				if(index == 0){
					int value = arr.getInt(index, 0);
					this.setAlign(value);
					break;
				}
			}
			arr.recycle();
		}
		
		initView();
	}
	
	/**
	 * Moves of less than 6 px are ignored; the first larger move freezes the layout (scrollY,
	 * startLine, startPos) so later moves are measured from that point.
	 */
	private boolean onDrag(float y) {
        if (dragging==false) {
            if (Math.abs(y - downY) < 6)
                return false;

            downY = y;
            scrollY = -curLine * lineHeight -  lineOffset + baseY;
            startLine = curLine;
            startPos = CacheCleaner.getPlayControl().getCurrentPos();
            dragging = true;
        }

        dragDistance = y - downY;
        // Whole lines dragged and the pixel remainder; e.g. lineHeight 60 and dragDistance 150
        // give linecnt 2 and tmp 30.
        int linecnt = (int) dragDistance / lineHeight;
        int tmp = (int) dragDistance % lineHeight;

        LyricsInfo info = LyricManager.getLyricsMgr().getLyrics();
        if (info == null) {
            return false;
        }

        int curPos = CacheCleaner.getPlayControl().getCurrentPos() + AudioFocusManager.getInstance().getOffset();
        info.findPosition(curPos, lyricPos);
        List<Integer> timeList = info.getTimes();
        // Dragging down (positive distance) moves to earlier lines, so the target line is
        // startLine minus the lines dragged.
        int lineIndex = startLine - linecnt;

        if (lineIndex < 0) {
            seekPos = 0;
            invalidate();
            return true;
        }

        // Past the last line the seek clamps to the track duration, as a negative index clamps to
        // 0 above.
        if (lineIndex > timeList.size() - 1) {
            seekPos = CacheCleaner.getPlayControl().getDuration();
            invalidate();
            return true;
        }

        // Fraction of a line covered by the remainder; in the example above 30 / 60 gives 0.5.
        double factor = Math.abs(tmp * 1.0 / lineHeight);

        // Dragging down: within the first line it moves from startPos back toward the start of
        // startLine; further, it goes from the end of the target line back by the fraction, so the
        // example gives the midpoint of that line's span. A start before the first line gives 0.
        if (dragDistance > 0) {
        	if (startLine < 0)
        		seekPos = 0;
        	else if (linecnt==0)
        		seekPos = startPos - (int) (factor * (startPos - timeList.get(startLine)));
        	else {
                int end = lineIndex >= timeList.size() - 1 ? CacheCleaner.getPlayControl().getDuration() : timeList.get(lineIndex + 1);
                int start = timeList.get(lineIndex);
                seekPos = (int) (end - (end - start) * factor);
            }
        } else if (startLine >= timeList.size() - 1){
        	PlayControl control = CacheCleaner.getPlayControl();
            if (control!=null) {
                if (linecnt==0)
                    seekPos = startPos + (int) (factor * (control.getDuration() - startPos));
                else
                	seekPos = control.getDuration();
            }
        }
        else {
        	// Dragging up elsewhere: within the first line it moves from startPos toward the next
        	// line's start; further, it goes forward from the target line's start by the fraction.
        	if (linecnt==0)
        		seekPos = startPos + (int) (factor * (timeList.get(startLine + 1) - startPos));
        	else {
        		int end = lineIndex == timeList.size() - 1 ?CacheCleaner.getPlayControl().getDuration():timeList.get(lineIndex + 1);
        		int start = timeList.get(lineIndex);
        		seekPos = (int) (start + (end - start) * factor);
        	}
        }
        
        invalidate();

        return true;
	}

	/**
	 * Draws a guide line half a line above baseY and the seek time as mm:ss at both edges; e.g.
	 * seekPos 83500 gives 83 s, shown as 01:23.
	 */
	private void drawTimeLabels(Canvas canvas) {
        if (dragging==true) {
            int viewWidth = super.getWidth();

            timePaint.setTextAlign(Paint.Align.LEFT);
            int strPosY = this.baseY - lineHeight / 2;
            timePaint.setAlpha(150);
            canvas.drawLine(0, strPosY, viewWidth - 0, strPosY, timePaint);
            int seconds = seekPos / 1000;
            int sec = seconds % 60;
            int min = seconds / 60;
            timePaint.setAlpha(255);
            canvas.drawText(NumberParser.format("%02d:%02d", min, sec), 0, strPosY - 5, timePaint);
            timePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(NumberParser.format("%02d:%02d", min,	sec), viewWidth, strPosY -5, timePaint);
        }
	}
	
	/**
	 * Registers for lyric events and song changes; release detaches both.
	 */
	private void initView() {
		EventCenter.getInstance().attach(ConstantHolder.LYRIC_EVENT, this);
		EventCenter.getInstance().attach(EventKeys.PLAYER_OBSERVER, songChangeListener);

		scroller = new LyricScroller(this);

		this.lyricPaint = new Paint();
		this.lyricPaint.setAntiAlias(true);
		this.lyricPaint.setColor(normalColor);
		this.lyricPaint.setStrokeWidth(1);

		// align 1 means centered text
		if(this.getAlign() != 1){
			this.lyricPaint.setTextAlign(Paint.Align.LEFT);
		}else{
			this.lyricPaint.setTextAlign(Paint.Align.CENTER);
		}

		// A row is twice the lyric text size, which leaves a gap between baselines.
		lineHeight = this.getResources().getDimensionPixelOffset(R.dimen.lyric_textSize) * 2;
		if (lineHeight <= 0) {
			lineHeight = this.getResources().getDimensionPixelOffset(R.dimen.lyric_textSize) * 2;
		}

		// Starts at rest, so the first frame does not animate.
		lineOffset = lineHeight;

		lyricTextSize = this.getResources().getDimension(R.dimen.lyric_textSize);
		curLyricTextSize = this.getResources().getDimension(R.dimen.cur_lyric_textSize);

		this.lyricPaint.setTextSize(lyricTextSize);

		timePaint = new Paint();
		timePaint.setAntiAlias(true);
		// -1 as an ARGB int is opaque white.
		timePaint.setColor(-1);
		timePaint.setStrokeWidth(1);
		timePaint.setTextAlign(Paint.Align.LEFT);

		float txtSize = DimensionUtil.getDimension(getContext(), R.dimen.x30);
		if (txtSize > 0) {
			timePaint.setTextSize(txtSize);
		} else {
			timePaint.setTextSize(DensityUtil.dp(10));
		}
		
		setOnTouchListener(this);
		
		//获取当前歌词的状态.
		searchStatus = LyricManager.getLyricsMgr().getSearchStatus();
		
		reloadLyric();
	}

	@Override
	public void onDownloadResult(LyricsDefine.DownloadStatus status, String reason) {
	}

	@Override
	public void onDownloadStatusChanged(LyricsDefine.DownloadStatus status, LyricsInfo info, LyricsInfo newInfo, boolean changed) {
		// In low memory mode lrcMode stays forced on, so download results are not applied.
		if (lowMemory)
			return;

		if (status == LyricsDefine.DownloadStatus.SUCCESS) {
			if (newInfo != null) {
				// LRC lyrics are timed per line, so the line is drawn whole instead of split by
				// word progress.
				lrcMode = newInfo.getType() == LyricsDefine.LyricsType.LRC;
				invalidate();
			}
		}
	}

	private PlayerListener songChangeListener = new PlayerListener() {
		@Override
		public void onPlayMusic(Music music) {
			updateLyric();
		}
	};

	/**
	 * Does nothing until reloadLyric has marked the view attached.
	 */
	public void updateLyric() {
		if (!attached)
			return;
		
		LyricsInfo lyric = LyricManager.getLyricsMgr().getLyrics();
		// Plain text lyrics have no timing, so only a repaint is needed.
		if (lyric != null && lyric.getType() == LyricsDefine.LyricsType.TXT){
	    		invalidate();
	    		return;
	    	}

        if (dragging==true)
            return;

        // A search status change only records the new status and repaints; onTouch reads this
        // field to allow dragging.
        if (searchStatus!=LyricManager.getLyricsMgr().getSearchStatus()) {
            searchStatus = LyricManager.getLyricsMgr().getSearchStatus();
            invalidate();
            return;
        }

		if (searchStatus == LyricsDefine.LyricsSearchStatus.SUCCESS) {
			LyricsInfo info = lyric;
	        if (info==null) {
				return;
			}
	    	
			if (!info.findPosition(CacheCleaner.getPlayControl().getCurrentPos()+ AudioFocusManager.getInstance().getOffset(), lyricPos)) {
				invalidate();
				return;
			}
			int line = lyricPos.lineIndex;

			// Repaint when the line changes, while the slide animation is still running
			// (lineOffset below lineHeight), or when word progress moved in per-word mode.
			if (line != highlightIndex || this.lineOffset != lineHeight || (!lrcMode && lyricPos.percent!=wordPercent)) {
			    wordPercent = lyricPos.percent;
			    highlightIndex = line;
				invalidate();
			}
		}
	}


	@Override
	public void onLyricLoaded(LyricScroller lyricScroller) {
		updateLyric();
	}

	public int getAlign() {
		return align;
	}

	/**
	 * With scroller set to null, a later reloadLyric cannot restart it.
	 */
	public void release() {
		EventCenter.getInstance().detach(ConstantHolder.LYRIC_EVENT, this);
		EventCenter.getInstance().detach(EventKeys.PLAYER_OBSERVER, songChangeListener);

		if (scroller != null)
			scroller.stop();

		scroller = null;

	}

	/**
	 * Starts the scroller with a LYRIC_GAP interval and snaps the layout to the current line
	 * without animation.
	 */
	public void reloadLyric() {
		attached = true;

		if (scroller != null)
			scroller.start(LYRIC_GAP);

		// Low memory forces line mode, which skips the per-word clip drawing in onDraw.
		if (DeviceUtil.totalMemory < 450 * 1024) {
			lowMemory = true;
			lrcMode = true;
		}

		LyricsInfo lyricInfo = LyricManager.getLyricsMgr().getLyrics();
		if (lyricInfo != null &&lyricInfo.findPosition(CacheCleaner.getPlayControl().getCurrentPos()+AudioFocusManager.getInstance().getOffset(), lyricPos)) {
			curLine = lyricPos.lineIndex;
			lineOffset = lineHeight;
			if (!lowMemory)
				lrcMode = (lyricInfo.getType()== LyricsDefine.LyricsType.LRC);
		}

		invalidate();
	}


	public void setAlign(int align) {
		this.align = align;
	}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         
        int viewWidth = super.getWidth();
        int viewHeight = super.getHeight();

        // With the slide at rest, the current line's baseline lands at viewHeight / 2, since its
        // rect top is baseY - lineHeight.
        baseY = (viewHeight+0) / 2 + 0 + lineHeight;

        lyricPaint.setColor(normalColor);
        this.lyricPaint.setAlpha(255);

        LyricsDefine.LyricsSearchStatus status = LyricManager.getLyricsMgr().getSearchStatus();
        // With no current music the placeholder slogan is shown whatever the search status is.
        if (CacheCleaner.getPlayControl().getCurrentMusic()==null)
            status = LyricsDefine.LyricsSearchStatus.INITIALIZATION;
        
        int startX = 0;
        Paint.Align align = lyricPaint.getTextAlign();
        if(Paint.Align.CENTER == align){
        	startX = viewWidth / 2;
        }
        
        if (status == LyricsDefine.LyricsSearchStatus.SEARCHING) {
        	canvas.drawText("正在搜索歌词...", startX, baseY - lyricPaint.getTextSize(), lyricPaint);
        } else if (status == LyricsDefine.LyricsSearchStatus.INITIALIZATION || status == LyricsDefine.LyricsSearchStatus.FAIL || status == LyricsDefine.LyricsSearchStatus.CANCEL) {
        	canvas.drawText(getResources().getString(R.string.play_slogan), startX, baseY - lyricPaint.getTextSize(), lyricPaint);
        } else {
        	LyricsInfo lyric = LyricManager.getLyricsMgr().getLyrics();
        	if (lyric == null)
        		return;
			List<String> lyricsList = lyric.getLines();
			if (lyricsList != null && !lyricsList.isEmpty()) {
				if (lyric.getType() == LyricsDefine.LyricsType.TXT) {
					if (!lyricsList.isEmpty() && lyricsList.get(0) != null && lyricsList.get(0).length() != 0)
						canvas.drawText(lyricsList.get(0), startX, baseY - lyricPaint.getTextSize(), lyricPaint);
					else
			        	canvas.drawText(getResources().getString(R.string.play_slogan), startX, baseY - lyricPaint.getTextSize(), lyricPaint);
					return;
				}
				
				int line = -1;
				
				if (dragging==true) {
	                lineRect.set(0,(int) (scrollY+dragDistance), viewWidth, (int) (scrollY+dragDistance+lineHeight));
	                lyric.findPosition(seekPos, lyricPos);
	                line = lyricPos.lineIndex;
	            }
	            else
	            {
	        		lyric.findPosition(CacheCleaner.getPlayControl().getCurrentPos() + AudioFocusManager.getInstance().getOffset(), lyricPos);
	                
	        		int index = lyricPos.lineIndex;
	                // On a line change the offset drops to 0 and then grows 4 px per frame,
	                // sliding the text up; right after a drag (scrollY not yet -1) the jump is not
	                // animated.
	                if (index != curLine) {
	        			curLine = index;
	        			if (scrollY==-1)
	        				this.lineOffset = 0;	//line change
	        		}
	                
	        		// Before the first timed line the view is held at rest.
	        		if ( index == -1 ) {
	        			lineOffset = lineHeight;
	        		}
	                
	                if (scrollY!=-1)
	                    scrollY = -1;
	                
	                if (this.lineOffset<lineHeight)
	                	this.lineOffset += 4;
	                else
	                	this.lineOffset = lineHeight;
	                
	                int y = -curLine * lineHeight - this.lineOffset + baseY;
	                lineRect.set(0, y, viewWidth, y+lineHeight);
	                line = index;
        		}

        		int lineIndex = -1;

        		for (String lyricInfo : lyricsList) {
        			++lineIndex;

        			// Rows above the view are skipped but still offset, so later rows keep their
        			// positions.
        			if (lineRect.bottom <0) {
        				lineRect.offset(0, lineHeight);
        				continue;
        			}
        			// Stops once a row starts more than a line below the bottom.
        			if (lineRect.top - lineHeight > viewHeight) {
        				break;
        			}

        			this.highlightIndex = line;
        			int textX = lineRect.left;
        			if (align == Paint.Align.CENTER) {
                        textX = (lineRect.left + lineRect.right) / 2;
        			}

        			// lineRect.top is used as the text baseline.
        			if (lineIndex != line) {
        				lyricPaint.setColor(normalColor);
        				lyricPaint.setTextSize(lyricTextSize);
        				canvas.drawText(lyricInfo, textX, lineRect.top, lyricPaint);
        			} else {
        				lyricPaint.setColor(highlightColor);
        				lyricPaint.setTextSize(curLyricTextSize);
        				if (lrcMode) {
        					canvas.drawText(lyricInfo, textX, lineRect.top, lyricPaint);
        				} else {
            				wordPercent = lyricPos.percent;
        					canvas.save();

        					// The word split point is the text width times the percent; e.g. width
        					// 300, percent 40 gives 120 px from the left edge.
        					lyricPaint.getTextBounds( lyricInfo, 0, lyricInfo.length(), clipRect);
        					int lyricWidth = clipRect.width();
        					int splitPos = lyricWidth * lyricPos.percent / 100 + lineRect.left;
        					// For centred text the split is moved to where the text actually
        					// starts; with viewWidth 800 that gives 120 + 250 = 370.
        					if (align == Paint.Align.CENTER)
        						splitPos = (splitPos - lineRect.left)+(lineRect.right + lineRect.left - lyricWidth) /2;
        					// The clip spans one line above and below the baseline so the glyphs
        					// are never cut vertically; the left part gets the highlight colour,
        					// the right part the normal colour.
        					clipRect.set(lineRect.left, lineRect.top - lineHeight, splitPos, lineRect.top + lineHeight);
        					canvas.clipRect(clipRect);
        					canvas.drawText(lyricInfo, textX, lineRect.top, lyricPaint);
        					canvas.restore();
        					lyricPaint.setColor(normalColor);
        					canvas.save();
        					clipRect.set(splitPos, lineRect.top - lineHeight, lineRect.right, lineRect.top + lineHeight);
        					canvas.clipRect(clipRect);
        					canvas.drawText(lyricInfo, textX, lineRect.top, lyricPaint);
        					canvas.restore();
        				}
        			}

        			lineRect.offset(0, lineHeight);
        		}

        		drawTimeLabels(canvas);
        		
        	} else {
        		canvas.drawText(getResources().getString(R.string.play_slogan), startX, baseY - lyricPaint.getTextSize(), lyricPaint);
			}
		}
    }
       
    /**
     * Touch is ignored when there are no lyric lines.
     */
    @Override
	public boolean onTouch(View view, MotionEvent event) {
    	 LyricsInfo lyric = LyricManager.getLyricsMgr().getLyrics();
	        if (lyric == null)
				return false;

			List<String> lyricsList = lyric.getLines();
			if (lyricsList == null || lyricsList.isEmpty())
				return false;

    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		if (dragging==false)
    			downY = event.getY();
    		// Returning true on ACTION_DOWN is what lets this listener receive the following move
    		// and up events.
    		return true;
    	}
    	    	
        	if (event.getAction() != MotionEvent.ACTION_MOVE)
        	{
        		if (event.getAction() != MotionEvent.ACTION_UP) {
        			// A cancelled gesture ends the drag without seeking.
        			if (event.getAction() == MotionEvent.ACTION_CANCEL && dragging) {
        				dragging = false;
        				invalidate();
        			}
        			return false;
        		}
        		if (dragging) {
        			dragging = false;
        			// The seek is only sent while playing; otherwise the drag just ends.
        			if (CacheCleaner.getPlayControl().getStatus() == PlayProxy.Status.PLAYING)
        				CacheCleaner.getPlayControl().seek(seekPos);
        			invalidate();
        			return true;
        		}

        		// An up event without a drag counts as a click.
        		if (clickListener != null) {
        			clickListener.onClick(this);
        		}
        		return false;
        	}

        	// Dragging is only allowed once a lyric search has succeeded, as last recorded by
        	// updateLyric.
        	if (searchStatus != LyricsDefine.LyricsSearchStatus.SUCCESS)
        		return false;

            return onDrag(event.getY());
 	}
}

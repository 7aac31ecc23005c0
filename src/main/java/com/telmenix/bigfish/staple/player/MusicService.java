/*
 * Plays one audio stream from a URL stored in shared preferences and lets bound components control
 * it. Binding returns a MusicControl, and every control method acts on the service's single player
 * field. play() may swap that field for a freshly created player, so pause, resume and seek always
 * reach the instance last installed. The end of playback is reported as a Bundle sent to the main
 * activity's static handler. Once addTimer has run, position updates go there every 500 ms as
 * well. onDestroy releases the player and nulls the field, and the timer task checks for null
 * before reading it.
 */
package com.telmenix.bigfish.staple.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.staple.h5.entity.ArticlePlayBean;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {

    /**
     * Created lazily by addTimer; while it exists, no second timer is started.
     */
    private Timer timer;//录音播放进度

    /**
     * 用于播放音频的MediaPlayer
     */
    private MediaPlayer player;


    /**
     * 当Service第一次被创建的时候，该方法作为程序的声明周期仅执行一次。
     * 在这个方法中，我们初始化一个MediaPlayer对象，这是该服务的主要组件。
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Starts with an empty player, so pause, resume and the null checks have an instance
        // before play() first succeeds.
        player = new MediaPlayer();
    }

    /**
     * 在服务销毁的时候该方法被调用，在这里停止播放并释放资源。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Returns when no player is held, so stop and release are attempted only on a live
        // instance.
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            //如果还在播放中，先停止
            player.stop();
        }
        //然后释放资源，并让它 = null
        player.release();
        player = null;
    }

    /**
     * 返回一个MusicControl对象，绑定方通过它控制音乐播放。
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new control object, but all of them share this service's player field.
        return new MusicControl();
    }

    /**
     * 通过继承Binder来实现IBinder类。当Service与不同组件建立连接时需要创建的Binder信息。
     */
    public class MusicControl extends Binder {

        /**
         * 播放音乐：
         * 1. 从SharedPreferences中读取存储的地址
         * 2. 如果地址与上次相同且正在播放，则不做处理
         * 3. 否则调用player.reset()，再用MediaPlayer.create()创建播放器并开始播放
         * 4. 保存本次播放的地址
         */
        public void play() {
            // The current item is stored as a JSON string; parsing happens before the try block,
            // so the catch covers only the later steps.
            String articlePlay = SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY");
            String lastUrl = SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY_LAST_URL");
            ArticlePlayBean articlePlayBean = JSONObject.parseObject(articlePlay, ArticlePlayBean.class);
            try {
                // Skips playback when the stored URL is empty, or when it matches the last played
                // URL and the player is still playing. For example, the same URL after a pause is
                // not playing, so it falls through and restarts on a new player.
                boolean urlSame = TextUtils.isEmpty(articlePlayBean.getUrl()) ||
                        (lastUrl != null && !TextUtils.isEmpty(lastUrl)) &&
                                articlePlayBean.getUrl().equals(lastUrl) &&
                                player != null && player.isPlaying();
                if (urlSame) {
                    return;
                }
                Uri url = Uri.parse(articlePlayBean.getUrl());
                //由空闲状态转变为Idle状态
                player.reset();//重置为初始状态
                // MediaPlayer.create returns an already prepared player, so start can follow
                // directly, or null when it fails. From here on the field refers to this new instance.
                MediaPlayer newPlayer = MediaPlayer.create(getApplicationContext(), url);
                // If creation fails, the old player stays in its reset state and the last URL is
                // not updated.
                if (newPlayer == null) {
                    return;
                }
                //释放旧的播放器
                player.release();
                player = newPlayer;
                player.start();
                // The listener is attached to the new instance only; its message carries just
                // playSuccess = 1, unlike the timer's duration and currentPosition messages.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播发结束
                        Message msg = HMainActivity.handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putInt("playSuccess", 1);
                        msg.setData(data);
                        HMainActivity.handler.sendMessage(msg); // 向Handler发送消息
                    }
                });
                // Saved only after a successful start, so the next play() compares against the URL
                // actually playing.
                SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY_LAST_URL", articlePlayBean.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                lg.d("MusicService url1 = " + e.getLocalizedMessage());
            }
        }

        /**
         * 暂停播放
         * 1. 首先通过player.isPlaying()方法判断是否正在播发
         * 2. 然后通过调用player.pause()方法由Started状态转变为Paused状态
         */
        public void pausePlay() {
            if (player.isPlaying()) {
                player.pause();
            }
        }

        //继续播放
        public void continuePlay() {
            player.start();
        }

        //跳转到指定进度
        public void seekTo(int progress) {
            // MediaPlayer takes the position in milliseconds, the same unit the timer reports.
            player.seekTo(progress);
        }
    }

    /**
     * 设置音频播放时间
     */
    public void addTimer() {
        if (timer == null) {
            timer = new Timer();

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (player == null) {
                        return;
                    }
                    int duration = player.getDuration();
                    int currentPosition = player.getCurrentPosition();

                    Message msg = HMainActivity.handler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putInt("duration", duration);
                    data.putInt("currentPosition", currentPosition);
                    msg.setData(data);
                    HMainActivity.handler.sendMessage(msg); // 向Handler发送消息

                }
            };
            // The first report comes after 5 ms, then one every 500 ms on the Timer's own thread;
            // the handler delivers each message on its looper.
            timer.schedule(task, 5, 500);
        }
    }

}

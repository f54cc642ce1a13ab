/*
 * Keeps two shared MediaPlayer instances: bgm, which loops a background track, and comment, which
 * plays a clip once and reports its completion to the caller. Each play call resets the existing
 * player, sets the new source, prepares synchronously and starts, so a new clip replaces whatever
 * that player held. The bgm loop releases the finished player and calls play again with the same
 * source, which builds a fresh player. A released player is set to null so the next play creates
 * one.
 */
package com.cyrelix.tcm.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer

import java.io.IOException

/**
 * @Desc 多媒体管理器
 */

@SuppressLint("StaticFieldLeak")
object MusicManager {

    private var context: Context? = null

    private var audioManager: AudioManager? = null
    private var mAdapter: BluetoothAdapter? = null
    var bgm: MediaPlayer? = null
        private set
    var comment: MediaPlayer? = null
        private set

    fun initMediaPlayer(context: Context) {
        this.context = context
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
        mAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * 播放音频,完成事件监听
     */
    fun playComment(path: String, listener: MediaPlayer.OnCompletionListener?) {
        if (comment == null) {
            // A player is created only when none exists. Otherwise the existing one is reset and reused.
            comment = MediaPlayer()
        }
        comment?.let {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed; a reused player in any other state would throw IllegalStateException.
            it.reset()
            it.setDataSource(path)
            // prepare blocks the calling thread until the source is ready and throws IOException
            // if it can't be read.
            it.prepare()
            it.start()
            // Passing null clears a listener left from an earlier call, so an earlier caller isn't
            // notified about this clip.
            it.setOnCompletionListener(listener)
        }
    }

    /**
     * 播放音频,完成事件监听
     */
    @Throws(IOException::class)
    fun playComment(afd: AssetFileDescriptor, listener: MediaPlayer.OnCompletionListener?) {
        if (comment == null) {
            comment = MediaPlayer()
        }
        comment?.let {
            it.reset()
            it.setDataSource(afd)
            it.prepare()
            it.start()
            it.setOnCompletionListener(listener)
        }
    }

    /**
     * 播放音频
     */
    fun play(path: String) {
        if (bgm == null) {
            bgm = MediaPlayer()
        }
        bgm?.let {
            it.reset()
            it.setDataSource(path)
            it.prepare()
            it.start()
            // 设置播放完成的监听
            it.setOnCompletionListener { mp ->
                mp.reset()
                mp.release()
                bgm = null
                MusicManager.play(path) //循环播放
            }
        }
    }

    /**
     * 播放音频
     */
    fun play(path: AssetFileDescriptor) {
        if (bgm == null) {
            bgm = MediaPlayer()
        }
        bgm?.let {
            it.reset()
            it.setDataSource(path)
            it.prepare()
            it.start()
            // 设置播放完成的监听
            it.setOnCompletionListener { mp ->
                mp.reset()
                mp.release()
                bgm = null
                // The same descriptor is read again on each loop, so it must stay open for as long
                // as the track should repeat.
                MusicManager.play(path) //循环播放
            }
        }
    }

    /**
     * 释放资源
     */
    fun releaseBgm() {
        bgm?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.reset()
            it.release()
            // Set to null so the next play builds a new player rather than reusing a released one.
            bgm = null
        }
    }

    /**
     * 释放资源
     */
    fun releaseComment() {
        comment?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.reset()
            it.release()
            comment = null
        }
    }

    /**
     * 暂停播放，背景音
     */
    fun pauseBgm() {
        if (bgm != null && bgm!!.isPlaying) {
            bgm!!.pause()
        }
    }

    fun continueBgm() {
        if (bgm != null && !bgm!!.isPlaying) {
            bgm!!.start()
        }
    }

    fun continueComment() {
        if (comment != null && !comment!!.isPlaying) {
            comment!!.start()
        }
    }

    fun pauseComment() {
        if (comment != null && comment!!.isPlaying) {
            comment!!.pause()
        }
    }

    fun getDuration(): Long {
        // Returns milliseconds; throws NullPointerException if no comment player exists, so call
        // it only after playComment and before releaseComment.
        return comment?.duration?.toLong()!!
    }

    fun stop() {
        // A paused comment isn't playing, so stop leaves it in place; only releaseComment frees it
        // then.
        if (comment != null && comment!!.isPlaying) {
            comment!!.stop()
            // A stopped player can't start again, so it is released like in releaseComment.
            releaseComment()
        }
    }
}

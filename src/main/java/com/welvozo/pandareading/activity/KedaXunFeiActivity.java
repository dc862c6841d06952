/*
 * Test screen that plays an asset MP3 while SongTextView highlights three preset sentences. It
 * also opens IseDemo, or runs a transcription of another audio file. Start, pause and reset each
 * drive the player and the text view together, so both stay aligned. onDestroy releases the
 * player.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.kedaxunfie.IseDemo;
import com.example.kedaxunfie.LfasrSDKDemo;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.databinding.ActivityKedaxunfeiTestBinding;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.view.SongTextView;

import java.util.ArrayList;
import java.util.List;

public class KedaXunFeiActivity extends BaseActivity {

    private AudioMediaManager audioMediaManager;
    private ActivityKedaxunfeiTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKedaxunfeiTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The click handlers read audioMediaManager only when tapped, so creating it after
        // setListeners still works.
        setListeners();
        audioMediaManager = new AudioMediaManager();
        audioMediaManager.initRecord();

    }


    private void setListeners() {
        List<SongTextView.TextContentData> listWord = new ArrayList<>();
        // Each entry pairs a sentence with two numeric strings that rise from entry to entry
        // (0–7260, 9040–23460, 25270–39250). The list is handed to view1 in this order.
        listWord.add(new SongTextView.TextContentData("0", "7260",
                " go go Go written by Brian Roberts, illustrated by Nora Buddhist. ", "0", 25));
        listWord.add(new SongTextView.TextContentData("9040", "23460",
                "The dogs go, the pigs go, the birds go, the cats go, ", "0", 25));
        listWord.add(new SongTextView.TextContentData("25270", "39250",
                "the goats go, the cows go, the ducks go, the animals go. ", "0", 25));

        binding.view1.setTextSize(18.0f);
        binding.view1.setNewText(listWord);


        binding.start.setOnClickListener(view -> {
            // A tap while audio is playing does nothing, so the text view is not started twice.
            if (audioMediaManager.getMediaPlayer().isPlaying()) {
                return;
            }
            // After a pause, playback resumes instead of reloading the file. The text view is
            // started in both branches.
            if (audioMediaManager.isPause) {
                audioMediaManager.reStart();
            } else {//建议播放动画和声音最好设置统一速度，否则，高亮显示容易误差
                audioMediaManager.playAudioAssets(this, "02 go go go.mp3");
                audioMediaManager.setPlaySpeed(1f);
                binding.view1.setPlaySpeed(1f);
            }

            binding.view1.start();
        });
        binding.reset.setOnClickListener(view -> {
            // Stopping the audio and resetting the text view together returns both to the
            // beginning.
            audioMediaManager.stopAudioPlay();

            binding.view1.reset();
        });

        binding.pause.setOnClickListener(view -> {
            audioMediaManager.pausePlay();
            binding.view1.pause();
        });



        binding.pingce.setOnClickListener(view -> {
            startActivity(new Intent(this, IseDemo.class));
        });
        binding.zhuanXie.setOnClickListener(view -> {
            // The transcription client is initialised on every tap, before standard runs on the
            // named file; an InterruptedException is only printed.
            LfasrSDKDemo.init(this);// 科大讯飞的转写

            try {
                LfasrSDKDemo.getInstance().standard("03 jump over.mp3");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and the recorder are released so no audio plays on after the screen is gone.
        audioMediaManager.release();
    }
}

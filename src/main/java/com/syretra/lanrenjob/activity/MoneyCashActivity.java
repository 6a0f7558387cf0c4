package com.syretra.lanrenjob.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Placeholder until its issue writes the screen. */
public class MoneyCashActivity extends AppCompatActivity {
}

package com.rallevia.group.ui;

import android.app.Activity;

/**
 * describe:个人资料，点击头像打开
 */
public class PersonalnfoActivity extends Activity {
}

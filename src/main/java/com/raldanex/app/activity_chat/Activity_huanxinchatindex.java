package com.raldanex.app.activity_chat;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.activity.ChatAllHistoryFragment;
import com.easemob.chat.activity.GroupsActivity;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.utils.LoginHelper;

public class Activity_huanxinchatindex extends FragmentActivity {

    Activity_chatmain activity;
    RadioButton cb_chat;
    RadioButton cb_tongxunlu;
    private NewMessageBroadcastReceiver msgReceiver;
    TextView shuoye_msgwenwen;
    private AQuery aq;
    public static Handler handler;
    public static ChatAllHistoryFragment chatHistoryFragment;
    public void update() {
        if (chatHistoryFragment != null && chatHistoryFragment.isAdded()) {
            chatHistoryFragment.refresh();
        }
    }
    private static final int ID = 2;
    private static NotificationManager nManager;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_chatindex);
        LoginHelper.loginIM(Activity_huanxinchatindex.this);
        aq = new AQuery(this.getParent());
        shuoye_msgwenwen = (TextView) findViewById(R.id.shuoye_msgwenwen);

        if (arg0 == null) {
            Activity_chatmain chat = new Activity_chatmain();
            FragmentManager mannager = getFragmentManager();
            FragmentTransaction transaction = mannager.beginTransaction();
            transaction.add(R.id.content_provider, chat);
            transaction.commit();
        }

        inithuanxin();
        update();
        handler=new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    Activity_chatmain chat = new Activity_chatmain();
                    FragmentManager mannager = getFragmentManager();
                    FragmentTransaction transaction = mannager.beginTransaction();
                    transaction.replace(R.id.content_provider, chat);
                    transaction.commitAllowingStateLoss();
                }
            }
        };
        cb_chat = (RadioButton) findViewById(R.id.cb_chat);
        cb_tongxunlu = (RadioButton) findViewById(R.id.cb_addresslist);
        cb_chat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1 == true) {
                    chatHistoryFragment = new ChatAllHistoryFragment();
                    FragmentManager mannager = getFragmentManager();
                    FragmentTransaction transaction = mannager
                            .beginTransaction();
                    transaction.replace(R.id.content_provider, chatHistoryFragment);
                    transaction.commit();
                }

            }
        });
        cb_tongxunlu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1 == true) {
                    Activity_chatmain chat = new Activity_chatmain();
                    FragmentManager mannager = getFragmentManager();
                    FragmentTransaction transaction = mannager
                            .beginTransaction();
                    transaction.replace(R.id.content_provider, chat);
                    transaction.commit();
                }

            }
        });

    }


    public void qunliao(View view) {
        Intent intent = new Intent(Activity_huanxinchatindex.this,
                GroupsActivity.class);
        startActivity(intent);
    }


    public void inithuanxin() {
        // 注册一个接收消息的BroadcastReceiver
        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager
                .getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(5);
        registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * 新消息广播接收者
     *
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("from");// 发消息的人的username(userid)
            // 消息id
            String msgid = intent.getStringExtra("msgid");
            EMChatManager.getInstance().getMessage(msgid);
            update();

            String ns = Context.NOTIFICATION_SERVICE; // 获取一个通知管理器
            nManager = (NotificationManager) context.getSystemService(ns);

            Notification notification = new Notification(); // 实例化通知
            notification.icon = R.drawable.moren; // 通知的小图标，没有它通知发不出
            notification.defaults = Notification.DEFAULT_SOUND; // 设置默认的提示音
            notification.defaults = Notification.DEFAULT_VIBRATE; // 设置默认的振动
            notification.defaults = Notification.DEFAULT_ALL; // 使用全部默认属性

            nManager.notify(ID, notification); // 发送通知
            abortBroadcast();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
    }

    @Override
    protected void onDestroy() {
        // 注销 inithuanxin 注册的接收者
        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    public void updateUnreadLabel() {
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        // 未读消息数大于0，提示icon上显示数字
        if (count > 0) {
            shuoye_msgwenwen.setVisibility(View.VISIBLE);
            shuoye_msgwenwen.setText(String.valueOf(count));
            Message msg = new Message();
            msg.what = 100;
            Zhuyeactivity.handler.sendMessage(msg);
        } else { // icon上不予显示文字提示
            shuoye_msgwenwen.setVisibility(View.INVISIBLE);
        }

    }

}

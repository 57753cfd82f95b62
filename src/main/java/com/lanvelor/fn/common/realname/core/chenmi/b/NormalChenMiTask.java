/*
 * Enforces normal-mode play restrictions. The constructor sets the heartbeat spacing to the
 * config's c field times 60. a(f) decides whether the current moment falls inside a forbidden
 * daily period, and warns once when a period begins within 600 seconds. run() always calls
 * super.run() first. While h is true it runs d() and a(false) and then clears h. On later passes
 * it either drives the heartbeat cycle through a(), f(), g() and a(true), or calls b() when k() is
 * false.
 */
package com.lanvelor.fn.common.realname.core.chenmi.b;

import android.content.Context;
import android.text.TextUtils;

public class NormalChenMiTask extends BaseChenMiTask {

    /**
     * Set by warnEndingSoon and never cleared in this class, so one task instance shows the tip at
     * most once, even though several checks in a(f) can call it.
     */
    private boolean warned = false;   //提示标记（防止提示弹多次）

    public NormalChenMiTask(Context context, com.lanvelor.fn.common.realname.core.b.f chenMiConfig, String cntText, long gameTime) {
        super(context, chenMiConfig, cntText, gameTime);

        //设置心跳包时长
        setHeartBeatSpace(chenMiConfig.c * 60L);
        com.lanvelor.fn.common.realname.a.b.a("chenMiTask", "===============普通模式防沉迷 :" + cntText + "===============");
    }

    //判断游戏时间是否合法
    @Override
    protected boolean a(com.lanvelor.fn.common.realname.core.b.f chenMiConfig) {
        //防沉迷配置
        String startTimeStr = chenMiConfig.a;
        String endTimeStr = chenMiConfig.b;
        //非空判断
        if(TextUtils.isEmpty(startTimeStr)){
            // An empty start string turns the whole check off and allows play, and the end string
            // is not examined in that case.
            return true;
        }
        // Returns true when play is allowed. Both times are parsed against the date string that
        // f.b builds from h() * 1000. A parse failure or any other exception falls through to the
        // true at the end, so errors never block play.
        try {
            boolean isPass = true;
            String currYYMMDD = com.lanvelor.fn.common.realname.a.f.b(h() * 1000L);

            long startTime = com.lanvelor.fn.common.realname.a.f.a(currYYMMDD+" "+startTimeStr).getTime()/1000;
            long endTime = com.lanvelor.fn.common.realname.a.f.a(currYYMMDD+" "+endTimeStr).getTime()/1000;

            // A negative diff means the period wraps past midnight. For example, start 22:00 and
            // end 08:00 give a diff of -50400 seconds, and the period is split into 00:00–08:00
            // today and 22:00 to 00:00 of the next date.
            long diff = endTime-startTime;
            //结束时间小于开始时间的情况
            if(diff < 0) {
                //明天的年月日
                String nextYYMMDD = com.lanvelor.fn.common.realname.a.f.b((endTime + 24*3600) * 1000);
                // Adding 24*3600 seconds to endTime before formatting gives the following date,
                // whose 00:00 closes the second window.
                String timeDScope1 = currYYMMDD+" 00:00";
                String timeDScope2= currYYMMDD+" "+endTimeStr;
                String timeDScope3 = currYYMMDD + " "+startTimeStr;
                String timeDScope4 = nextYYMMDD+" 00:00";

                long startTimeSS1 = com.lanvelor.fn.common.realname.a.f.a(timeDScope1).getTime()/1000;
                long endTimeSS1 = com.lanvelor.fn.common.realname.a.f.a(timeDScope2).getTime()/1000;

                long startTimeSS2 = com.lanvelor.fn.common.realname.a.f.a(timeDScope3).getTime()/1000;
                long endTimeSS2 = com.lanvelor.fn.common.realname.a.f.a(timeDScope4).getTime()/1000;

                com.lanvelor.fn.common.realname.a.b.a("chenMiTask", "禁止时间段1："+timeDScope1+","+startTimeSS1+"，结束时间："+com.lanvelor.fn.common.realname.a.f.b(endTimeSS1)+","+endTimeSS1);
                com.lanvelor.fn.common.realname.a.b.a("chenMiTask", "禁止时间段2:"+timeDScope3+","+startTimeSS2+",结束时间："+com.lanvelor.fn.common.realname.a.f.b(endTimeSS2)+","+endTimeSS2);

                // Both windows are inclusive at each end, so exactly 08:00 or exactly 22:00 still
                // counts as forbidden in the example above.
                long nowSS = h();

                //判断当前的时间是否在这个时间段内
                if((nowSS >= startTimeSS1 && nowSS <= endTimeSS1) || (nowSS >= startTimeSS2 && nowSS <= endTimeSS2)) {
                    //表示当前的时间不满足需求
                    isPass = false;
                    com.lanvelor.fn.common.realname.a.b.b("chenMiTask", "不在规定时间玩游戏:" + com.lanvelor.fn.common.realname.a.f.c(nowSS));
                } else {
                    //判断时间
                    long diffSS = startTimeSS1 - nowSS;
                    if(diffSS <= 600 && diffSS > 0) {
                        warnEndingSoon(j);
                    }
                    diffSS = startTimeSS2 - nowSS;
                    if(diffSS <= 600 && diffSS > 0) {
                        warnEndingSoon(j);
                    }
                }
            } else {

                //结束时间大于等于开始时间的情况
                long startSStamp = com.lanvelor.fn.common.realname.a.f.a(currYYMMDD+" "+startTimeStr).getTime()/1000;
                // In the non-wrapping case a single window from start to end on the same date
                // applies, for example 09:00–17:00. startSStamp is parsed from the same string as
                // startTime and so holds the same value.
                com.lanvelor.fn.common.realname.a.b.a("chenMiTask", "禁止玩时间段开始时间：" + currYYMMDD + " " + startTimeStr + "," + startSStamp+",结束时间："+com.lanvelor.fn.common.realname.a.f.b(endTime)+","+endTime);

                long nowSS = h();

                // Inclusive at both ends, as in the wrapping case.
                if (nowSS >= startSStamp && nowSS <= endTime) {
                    //表示当前的时间不满足需求
                    isPass = false;
                    com.lanvelor.fn.common.realname.a.b.b("chenMiTask", "不在规定时间玩游戏:"+com.lanvelor.fn.common.realname.a.f.c(nowSS));
                } else {
                    // Only the approach to the start is warned about; after endTime, diffSS is
                    // negative and nothing happens until the next date's check.
                    long diffSS = startSStamp - nowSS;
                    if(diffSS <= 600 && diffSS > 0) {
                        warnEndingSoon(j);
                    }
                }
            }

            // false here means the current time lies inside a forbidden window.
            return isPass;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected String c() {
        return "normal";
    }

    /**
     * 提示玩家可玩时间段仅剩10分钟（只提示一次）
     */
    private void warnEndingSoon(Context context) {
        // Makes repeated calls a no-op after the first, since both window checks in a(f) can call
        // this.
        if(!warned) {
            com.lanvelor.fn.common.realname.a.b.b("chenMiTask", "提示玩家游戏时间段仅剩下10分钟 2");
            // The text looked up under TIP_TEN_MINUTES_LEFT is handed, together with the context,
            // to a(Context, ...).
            a(context, com.lanvelor.fn.common.realname.core.e.a().a(com.lanvelor.fn.common.realname.core.e.TIP_TEN_MINUTES_LEFT));
            warned = true;
        }
    }

    @Override
    public void run() {
        // super.run() runs before either branch, so its work precedes both the first-pass check
        // and each heartbeat decision.
        super.run();

        // While h is true only the else branch runs. Clearing h at its end routes every later run
        // into this branch.
        if(!h) {
            //表示是否需要计时，防沉迷是否过期
            if(k()){
                //获取服务器可玩时长
                a();
                // A non-positive l returns before a(true), so this pass never reaches the final
                // call.
                if(l <= 0) {
                    com.lanvelor.fn.common.realname.a.b.b("chenMiTask", "服务器可玩时长有误，不启动防沉迷" + a);
                    return;
                }

                if(f()) {
                    //重置一些变量
                    e();
                    // Zeroing lastHbStamp after e() means the next heartbeat call passes zero as
                    // its last-stamp argument.
                    lastHbStamp = 0;
                }

                //判断是否该发送心跳数据
                if(g()){
                    //发送心跳数据
                    a(j, i, h(), i(), lastHbStamp, g, j());
                    // hbElapsed is reset only when a heartbeat call has just been made.
                    hbElapsed = 0;
                }

                //再抛一个动作
                a(true);
            }else{
                //通知停止防沉迷的去运行
                com.lanvelor.fn.common.realname.a.b.a("chenMiTask", "不用计时状态.." + c);
                b();
            }
        }else{
            // d() runs before a(false), and h is cleared only afterwards, so an exception from
            // either call leaves h true for the next run.
            com.lanvelor.fn.common.realname.a.b.b("chenMiTask", "首次进入计时器，判断当前游戏时间和时段是否非法");

            // 时间合法性判断
            d();
            // 延迟发送
            a(false);

            //首次进来只处理一次
            h = false;
        }
    }
}

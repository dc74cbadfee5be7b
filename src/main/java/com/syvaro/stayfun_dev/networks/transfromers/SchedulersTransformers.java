package com.syvaro.stayfun_dev.networks.transfromers;

import xd.b_2;
import xd.d_2;
import xd.e_2;
import xd.g_2;
import xd.k_2;
import xd.p_2;
import xd.u_2;
import xd.v_2;

import app.rx.scheduler.a_2;

public class SchedulersTransformers {

    public static e_2 completableScheduler() {
        return new e_2() {
            @Override
            public d_2 a(b_2 upstream) {
                // Uses the same two scheduler sources as singleScheduler.
                return upstream.h(ve.a_2.c()).e(a_2.a());
            }
        };
    }

    public static <T> k_2<T, T> flowableScheduler() {
        return new k_2<T, T>() {
            @Override
            public ze.a_2<T> a(g_2<T> upstream) {
                // Uses the same two scheduler sources as singleScheduler.
                return upstream.r(ve.a_2.c()).h(a_2.a());
            }
        };
    }

    public static <T> v_2<T, T> singleScheduler() {
        return new v_2<T, T>() {
            @Override
            public u_2<T> a(p_2<T> upstream) {
                // Subscription runs on ve.a_2.c() and results are delivered on a_2.a(). Every
                // caller gets this same pairing.
                return upstream.subscribeOn(ve.a_2.c()).observeOn(a_2.a());
            }
        };
    }
}

package unnamed;

import android.app.Notification;

class CompatNotificationBuilder2 extends be {

    @Override
    public Notification a(ba args, bb helper) {
        bq builder = new bq(args.a, args.B, args.b, args.c,
                args.h, args.f, args.i, args.d, args.e, args.g, args.o, args.p, args.q, args.k, args.l, args.j, args.n, args.v,
                args.w, args.C, args.x, args.y, args.z, args.A, args.r, args.s, args.t);

        av.access$1500(builder, args.u);
        av.access$1600(builder, args.m);
        return helper.a(args, builder);
    }
}

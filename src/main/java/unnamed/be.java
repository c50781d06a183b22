package unnamed;

import android.app.Notification;

class be extends bl
{
    @Override
    public Notification a(ba args, bb helper)
    {
        bo data = new bo(args.a, args.B, args.b, args.c, args.h, args.f, args.i, args.d, args.e, args.g, args.o, args.p, args.q, args.k, args.l, args.j, args.n, args.v, args.C, args.x, args.r, args.s, args.t);
        av.access$1500(data, args.u);
        av.access$1600(data, args.m);
        return helper.a(args, data);
    }
}

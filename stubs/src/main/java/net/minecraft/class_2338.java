// Stand-in for Minecraft 1.20.1 (intermediary names): BlockPos.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** BlockPos: an immutable block position. */
public class class_2338 extends class_2382 {
    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 v) {
        this(v.method_10263(), v.method_10264(), v.method_10260());
    }

    /** ofFloored(x, y, z) */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** ofFloored(Position) */
    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** fromLong */
    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new class_2338(x, y, z);
    }

    /** asLong */
    public long method_10063() {
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | ((long) method_10264() & 0xFFFL);
    }

    /** iterate: every position of the box between two corners. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int minX = Math.min(a.method_10263(), b.method_10263()), maxX = Math.max(a.method_10263(), b.method_10263());
        int minY = Math.min(a.method_10264(), b.method_10264()), maxY = Math.max(a.method_10264(), b.method_10264());
        int minZ = Math.min(a.method_10260(), b.method_10260()), maxZ = Math.max(a.method_10260(), b.method_10260());
        // This stub builds every position up front into a list of new immutable positions, with x
        // changing fastest, then z, then y. Minecraft's iterate is lazy and returns one mutable
        // position that it moves in place on each step, so callers keep a copy with toImmutable.
        // It also steps x fastest, then y, then z.
        List<class_2338> out = new ArrayList<>();
        for (int y = minY; y <= maxY; y++)
            for (int z = minZ; z <= maxZ; z++)
                for (int x = minX; x <= maxX; x++)
                    out.add(new class_2338(x, y, z));
        return out;
    }

    /** add(dx, dy, dz) */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** add(Vec3i) */
    public class_2338 method_10081(class_2382 v) {
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    /** subtract(Vec3i) */
    public class_2338 method_10059(class_2382 v) {
        return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260());
    }

    /** up */
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    /** up(n) */
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    /** down */
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    /** down(n) */
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
    /** north */
    public class_2338 method_10095() { return method_10069(0, 0, -1); }
    /** south */
    public class_2338 method_10072() { return method_10069(0, 0, 1); }
    /** west */
    public class_2338 method_10067() { return method_10069(-1, 0, 0); }
    /** east */
    public class_2338 method_10078() { return method_10069(1, 0, 0); }

    /** offset(direction) */
    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    /** offset(direction, n) */
    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n);
    }

    /** toCenterPos */
    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    /** toImmutable */
    public class_2338 method_10062() {
        return this;
    }

    /** BlockPos.Mutable: a position that can be moved in place. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339(double x, double y, double z) {
            super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        }

        @Override
        public class_2338 method_10079(class_2350 dir, int n) {
            return new class_2338(method_10263() + dir.method_10148() * n, method_10264() + dir.method_10164() * n, method_10260() + dir.method_10165() * n);
        }

        /** set(x, y, z) */
        public class_2339 method_10103(int x, int y, int z) {
            setX(x);
            setY(y);
            setZ(z);
            return this;
        }

        /** setY */
        public class_2339 method_33098(int y) {
            setY(y);
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(this);
        }
    }
}

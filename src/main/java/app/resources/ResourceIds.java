/*
 * Groups two kinds of fixed data as public static members of one class: int constants whose names
 * pair a letter with an optional digit, and int arrays whose elements are each listed in ascending
 * order with no value repeated. There are no methods and no instance state, so other code reads
 * everything through the class name. The scalars are compile-time constants, which javac copies
 * into each class that uses them. Each array is a single shared object, built once when the class
 * is initialized and fetched through its field at run time.
 */
package app.resources;

/**
 * Declared abstract and given no constructor, so the implicit constructor exists but direct
 * instantiation does not compile. A subclass could still be declared, but every field is static,
 * so an instance adds nothing and access goes through qualified names such as ResourceIds.A.
 */
public abstract class ResourceIds {
    /**
     * As a static final int with a constant initializer, each scalar is a compile-time constant:
     * its value is copied into callers' bytecode, so editing a number here reaches a caller only
     * after that caller is recompiled. These constants are legal as switch case labels, but two
     * names with the same value cannot both label cases in one switch.
     */
    public static final int A = 5;
    /**
     * Names ending in 0 run upward from a0 = 3 through z0 = 28 and continue with A0 = 29 here up
     * to K0 = 40, so the uppercase run picks up where the lowercase one ends.
     */
    public static final int A0 = 29;
    /**
     * Names ending in 2 form several short runs rather than one: A2 through D2 are 6 to 9, a2
     * through g2 are 10 to 16, l2 through s2 are 1 to 8, and G2, J2, M2, P2, S2 and u2 are all 0,
     * so a suffix-2 value does not identify the name that produced it.
     */
    public static final int A2 = 6;
    /**
     * Suffix 3 restarts too: A3 through E3 are 3 to 7, N3 through X3 are 0 to 10, g3 is 0 and j3
     * through s3 start again from 0, and x3 through z3 are 0 to 2.
     */
    public static final int A3 = 3;
    /**
     * Names ending in 4 make one long count: d4 = 0, e4 = 1 and so on to z4 = 22, then A4 = 23
     * through Z4 = 48, where I4 = 23 + 8 = 31; b4 sits outside that count and repeats 0.
     */
    public static final int A4 = 23;
    public static final int B = 6;
    public static final int B0 = 30;
    public static final int B2 = 7;
    public static final int B3 = 4;
    public static final int B4 = 24;
    public static final int C = 7;
    public static final int C0 = 31;
    /**
     * Seven suffix-1 names, C1, O1, Q1, c1, f1, v1 and x1, are all 0, and several more are 1 or 2,
     * so duplicates are normal in this class and no reverse lookup from value to name can be
     * unique.
     */
    public static final int C1 = 0;
    public static final int C2 = 8;
    public static final int C3 = 5;
    public static final int C4 = 25;
    public static final int D = 8;
    public static final int D0 = 32;
    public static final int D1 = 1;
    public static final int D2 = 9;
    public static final int D3 = 6;
    public static final int D4 = 26;
    public static final int E = 9;
    public static final int E0 = 33;
    public static final int E1 = 2;
    public static final int E3 = 7;
    public static final int E4 = 27;
    public static final int F = 10;
    public static final int F0 = 34;
    public static final int F4 = 28;
    public static final int G = 11;
    public static final int G0 = 35;
    public static final int G2 = 0;
    public static final int G4 = 29;
    public static final int H0 = 36;
    public static final int H2 = 1;
    public static final int H4 = 30;
    public static final int I = 0;
    /**
     * I0 is 38 while H0 is 36, and no suffix-0 name holds 37, so one constant cannot be derived
     * from its neighbour by adding one.
     */
    public static final int I0 = 38;
    public static final int I4 = 31;
    public static final int J = 1;
    public static final int J0 = 39;
    public static final int J2 = 0;
    public static final int J4 = 32;
    public static final int K = 2;
    public static final int K0 = 40;
    public static final int K2 = 1;
    public static final int K4 = 33;
    public static final int L = 3;
    public static final int L4 = 34;
    public static final int M = 4;
    /**
     * M0 through S0 begin a separate suffix-0 run from 0 to 6, overlapping a0 through e0, which
     * are 3 to 7, so P0 and a0 both equal 3.
     */
    public static final int M0 = 0;
    public static final int M2 = 0;
    public static final int M4 = 35;
    public static final int N = 5;
    public static final int N0 = 1;
    public static final int N2 = 1;
    public static final int N3 = 0;
    public static final int N4 = 36;
    public static final int O = 6;
    public static final int O0 = 2;
    public static final int O1 = 0;
    public static final int O3 = 1;
    public static final int O4 = 37;
    public static final int P = 7;
    public static final int P0 = 3;
    public static final int P2 = 0;
    public static final int P3 = 2;
    public static final int P4 = 38;
    public static final int Q = 8;
    public static final int Q0 = 4;
    public static final int Q1 = 0;
    public static final int Q2 = 1;
    public static final int Q3 = 3;
    public static final int Q4 = 39;
    public static final int R = 9;
    public static final int R0 = 5;
    public static final int R1 = 1;
    public static final int R3 = 4;
    public static final int R4 = 40;
    public static final int S = 10;
    public static final int S0 = 6;
    public static final int S1 = 2;
    public static final int S2 = 0;
    public static final int S3 = 5;
    public static final int S4 = 41;
    public static final int T = 11;
    public static final int T1 = 3;
    public static final int T2 = 1;
    public static final int T3 = 6;
    public static final int T4 = 42;
    public static final int U1 = 4;
    public static final int U2 = 2;
    public static final int U3 = 7;
    public static final int U4 = 43;
    public static final int V1 = 5;
    public static final int V3 = 8;
    public static final int V4 = 44;
    public static final int W1 = 6;
    public static final int W3 = 9;
    public static final int W4 = 45;
    public static final int X = 0;
    public static final int X1 = 7;
    public static final int X3 = 10;
    public static final int X4 = 46;
    public static final int Y = 1;
    public static final int Y1 = 8;
    /**
     * Y3 is 12 and Z3 is 14 although X3 is 10, so 11 and 13 go unused among suffix-3 names.
     */
    public static final int Y3 = 12;
    public static final int Y4 = 47;
    public static final int Z = 2;
    public static final int Z1 = 9;
    public static final int Z3 = 14;
    public static final int Z4 = 48;
    public static final int a0 = 3;
    public static final int a2 = 10;
    /**
     * Names ending in 5 count a5 = 49, b5 = 50, c5 = 51 and then jump to d5 = 54 through k5 = 61,
     * leaving 52 and 53 unused, while m5, n5 and o5 begin again at 0, 1 and 2.
     */
    public static final int a5 = 49;
    public static final int b0 = 4;
    public static final int b2 = 11;
    /**
     * b4 is 0, the same value as d4, the first name of the main suffix-4 count.
     */
    public static final int b4 = 0;
    public static final int b5 = 50;
    public static final int c0 = 5;
    public static final int c1 = 0;
    public static final int c2 = 12;
    public static final int c5 = 51;
    public static final int d0 = 6;
    public static final int d1 = 1;
    public static final int d2 = 13;
    public static final int d4 = 0;
    public static final int d5 = 54;
    public static final int e0 = 7;
    public static final int e2 = 14;
    public static final int e4 = 1;
    public static final int e5 = 55;
    public static final int f0 = 8;
    public static final int f1 = 0;
    public static final int f2 = 15;
    public static final int f4 = 2;
    public static final int f5 = 56;
    public static final int g0 = 9;
    public static final int g1 = 1;
    public static final int g2 = 16;
    public static final int g3 = 0;
    public static final int g4 = 3;
    public static final int g5 = 57;
    public static final int h0 = 10;
    public static final int h1 = 2;
    /**
     * h2 is 19 although g2 is 16; no suffix-2 name holds 17 or 18.
     */
    public static final int h2 = 19;
    public static final int h4 = 4;
    public static final int h5 = 58;
    public static final int i0 = 11;
    public static final int i1 = 3;
    public static final int i2 = 20;
    public static final int i4 = 5;
    public static final int i5 = 59;
    public static final int j0 = 12;
    public static final int j1 = 4;
    public static final int j3 = 0;
    public static final int j4 = 6;
    public static final int j5 = 60;
    public static final int k0 = 13;
    public static final int k1 = 5;
    public static final int k3 = 1;
    public static final int k4 = 7;
    public static final int k5 = 61;
    public static final int l0 = 14;
    public static final int l1 = 6;
    public static final int l2 = 1;
    public static final int l3 = 2;
    public static final int l4 = 8;
    public static final int m0 = 15;
    public static final int m1 = 7;
    public static final int m2 = 2;
    public static final int m3 = 3;
    public static final int m4 = 9;
    public static final int m5 = 0;
    public static final int n0 = 16;
    public static final int n1 = 8;
    public static final int n2 = 3;
    public static final int n3 = 4;
    public static final int n4 = 10;
    public static final int n5 = 1;
    public static final int o0 = 17;
    public static final int o1 = 9;
    public static final int o2 = 4;
    public static final int o3 = 5;
    public static final int o4 = 11;
    public static final int o5 = 2;
    public static final int p0 = 18;
    public static final int p1 = 10;
    public static final int p2 = 5;
    public static final int p3 = 6;
    public static final int p4 = 12;
    public static final int q0 = 19;
    public static final int q1 = 11;
    public static final int q2 = 6;
    public static final int q3 = 7;
    public static final int q4 = 13;
    public static final int r0 = 20;
    public static final int r1 = 12;
    public static final int r2 = 7;
    public static final int r3 = 8;
    public static final int r4 = 14;
    public static final int s0 = 21;
    /**
     * s1 is 15 right after r1 = 12, leaving 13 and 14 unused, whereas h1 through r1 rise by one
     * from 2 to 12.
     */
    public static final int s1 = 15;
    public static final int s2 = 8;
    public static final int s3 = 9;
    public static final int s4 = 15;
    public static final int t0 = 22;
    public static final int t1 = 16;
    public static final int t4 = 16;
    public static final int u0 = 23;
    public static final int u2 = 0;
    public static final int u4 = 17;
    public static final int v = 0;
    public static final int v0 = 24;
    public static final int v1 = 0;
    public static final int v2 = 1;
    public static final int v4 = 18;
    public static final int w = 1;
    public static final int w0 = 25;
    public static final int w2 = 2;
    public static final int w4 = 19;
    public static final int x = 2;
    public static final int x0 = 26;
    public static final int x1 = 0;
    public static final int x2 = 3;
    public static final int x3 = 0;
    public static final int x4 = 20;
    public static final int y = 3;
    public static final int y0 = 27;
    public static final int y1 = 1;
    public static final int y2 = 4;
    public static final int y3 = 1;
    public static final int y4 = 21;
    public static final int z = 4;
    public static final int z0 = 28;
    public static final int z2 = 5;
    public static final int z3 = 2;
    public static final int z4 = 22;
    /**
     * Every array below lists its elements in ascending order with no repeats, which matters to
     * any reader that searches one with Arrays.binarySearch, since that method's result is
     * undefined on unsorted input. The array a has 29 elements, each above two billion.
     */
    public static final int[] a = new int[]{2130968672, 2130968679, 2130968680, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968848, 2130968865, 2130968866, 2130968887, 2130968955, 2130968961, 2130968967, 2130968968, 2130968971, 2130968984, 2130968999, 2130969107, 2130969145, 2130969174, 2130969191, 2130969192, 2130969263, 2130969266, 2130969355, 2130969365};
    /**
     * final fixes only the reference: elements such as b[0] can still be assigned, and because all
     * readers share this one array object, such a write would be seen by every one of them. A
     * one-element array still needs index 0 to reach its value.
     */
    public static final int[] b = new int[]{16842931};
    public static final int[] c = new int[]{16843071};
    /**
     * d has length zero, so a loop over it runs no iterations and d[0] throws
     * ArrayIndexOutOfBoundsException; it is also the only array whose contents cannot be changed.
     */
    public static final int[] d = new int[0];
    public static final int[] e = new int[]{2130968672, 2130968679, 2130968784, 2130968955, 2130969266, 2130969365};
    public static final int[] f = new int[]{2130968911, 2130968985};
    public static final int[] g = new int[]{16842994, 2130968724, 2130968725, 2130969095, 2130969096, 2130969142, 2130969228, 2130969230};
    /**
     * h and G3 hold the same six values in the same order but are separate objects, so h == G3 is
     * false while Arrays.equals(h, G3) is true, and a write into one leaves the other as it was.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] i = new int[]{16842960, 16843161};
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130968887, 2130968912, 2130969087, 2130969088, 2130969257};
    public static final int[] l = new int[]{2130969251, 2130969252, 2130969254, 2130969255};
    public static final int[] m = new int[]{2130969085, 2130969086};
    public static final int[] n = new int[]{16843033, 2130969243, 2130969353, 2130969354};
    public static final int[] o = new int[]{16843074, 2130969350, 2130969351, 2130969352};
    public static final int[] p = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * In arrays that mix two magnitudes, such as q, the values near 16.8 million come first as a
     * direct result of the ascending order; q starts with one such value followed by twenty larger
     * ones.
     */
    public static final int[] q = new int[]{16842804, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968870, 2130968871, 2130968872, 2130968873, 2130968875, 2130968876, 2130968877, 2130968878, 2130968934, 2130968937, 2130968945, 2130969020, 2130969089, 2130969308, 2130969336};
    /**
     * r is the longest array here, with 125 elements: two below 17 million, then 123 above two
     * billion, including unbroken runs such as 2130968576 through 2130968588.
     */
    public static final int[] r = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968651, 2130968652, 2130968653, 2130968654, 2130968666, 2130968701, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968727, 2130968728, 2130968748, 2130968755, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968803, 2130968804, 2130968811, 2130968829, 2130968856, 2130968861, 2130968862, 2130968867, 2130968869, 2130968880, 2130968881, 2130968883, 2130968884, 2130968886, 2130968967, 2130968983, 2130969091, 2130969092, 2130969093, 2130969094, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969160, 2130969161, 2130969162, 2130969173, 2130969175, 2130969195, 2130969197, 2130969198, 2130969199, 2130969209, 2130969212, 2130969214, 2130969215, 2130969240, 2130969241, 2130969278, 2130969319, 2130969321, 2130969322, 2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969331, 2130969332, 2130969367, 2130969368, 2130969369, 2130969370, 2130969397, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409};
    public static final int[] s = new int[]{2130968673, 2130968683, 2130968685, 2130968969, 2130969133, 2130969148, 2130969396};
    public static final int[] t = new int[]{2130968681, 2130968887, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968962, 2130969154, 2130969156, 2130969157};
    public static final int[] u = new int[]{2130968681, 2130968887, 2130968991, 2130968994, 2130968996, 2130968997, 2130969000, 2130969012, 2130969013, 2130969014, 2130969019, 2130969139};
    public static final int[] H = new int[]{16843840, 2130968681, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968697, 2130968698, 2130968699, 2130968950, 2130969217, 2130969220};
    public static final int[] U = new int[]{2130968658};
    public static final int[] V = new int[]{16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827};
    public static final int[] W = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757, 2130968758, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968771, 2130968772, 2130968773, 2130968775, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968901, 2130968960, 2130968972, 2130968977, 2130969202, 2130969217, 2130969220, 2130969225, 2130969333, 2130969337};
    public static final int[] L0 = new int[]{2130968750, 2130968767, 2130968768, 2130968769, 2130969216, 2130969231, 2130969233};
    public static final int[] T0 = new int[]{2130968787, 2130968788, 2130968828, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969136, 2130969204, 2130969206, 2130969258, 2130969355, 2130969356, 2130969366};
    public static final int[] U0 = new int[]{2130969030, 2130969031};
    public static final int[] V0 = new int[]{16843173, 16843551, 2130968659};
    public static final int[] W0 = new int[]{16843015, 2130968722, 2130968729, 2130968730};
    public static final int[] X0 = new int[]{2130969016, 2130969256};
    public static final int[] Y0 = new int[]{16842931, 2130969027, 2130969028, 2130969029, 2130969073, 2130969082, 2130969083};
    public static final int[] Z0 = new int[]{2130968664, 2130968665, 2130968686, 2130968789, 2130968874, 2130968949, 2130969239, 2130969340};
    public static final int[] a1 = new int[]{2130968887, 2130968920, 2130968960, 2130969225, 2130969229};
    public static final int[] b1 = new int[]{2130968689, 2130968690};
    public static final int[] e1 = new int[]{16842766, 2130968681, 2130968682, 2130968700, 2130968887, 2130968901, 2130968927, 2130968928, 2130968960, 2130968970, 2130969135, 2130969190, 2130969202, 2130969217, 2130969220, 2130969225, 2130969391};
    public static final int[] u1 = new int[]{2130968689};
    public static final int[] w1 = new int[]{2130969008, 2130969090};
    public static final int[] z1 = new int[]{2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943};
    public static final int[] A1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968936, 2130968944, 2130968945, 2130968946, 2130969381};
    public static final int[] B1 = new int[]{16843017, 16843264, 2130968947};
    public static final int[] F1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] G1 = new int[]{16843173, 16844052};
    public static final int[] H1 = new int[]{2130969154, 2130969156, 2130969157};
    public static final int[] I1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968866, 2130968868, 2130969138, 2130969224};
    public static final int[] J1 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] K1 = new int[]{16843436, 16843437};
    public static final int[] L1 = new int[]{2130968674, 2130968675, 2130968676, 2130968677};
    public static final int[] M1 = new int[]{2130969111, 2130969112, 2130969113, 2130969114, 2130969115};
    public static final int[] N1 = new int[]{16843296};
    public static final int[] P1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968681, 2130968682, 2130968836, 2130968887, 2130968971, 2130968973, 2130968974, 2130968975, 2130968978, 2130968979, 2130969202, 2130969217, 2130969220, 2130969259, 2130969260};
    public static final int[] j2 = new int[]{2130968749, 2130969216, 2130969233};
    /**
     * k2 ends with 2130969412, the largest element of any array here; it is 16,514,235 below
     * Integer.MAX_VALUE, so adding two such elements as ints overflows to a negative number.
     */
    public static final int[] k2 = new int[]{16843277, 2130968849, 2130968850, 2130968851, 2130968852, 2130969196, 2130969410, 2130969411, 2130969412};
    public static final int[] t2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968992, 2130969001, 2130969002, 2130969009, 2130969010, 2130969014};
    public static final int[] E2 = new int[]{16843237, 2130968741, 2130968751, 2130968753, 2130969202, 2130969217, 2130969220, 2130969253, 2130969259, 2130969260};
    /**
     * F2 and I2 contain the same two values in the same order yet are distinct arrays, and J3
     * holds just their second value in an array of its own.
     */
    public static final int[] F2 = new int[]{2130968729, 2130969392};
    public static final int[] I2 = new int[]{2130968729, 2130969392};
    /**
     * The pair in L2 also appears as consecutive elements inside H, W, e1, P1, E2, t3 and c4; each
     * of those arrays keeps its own copy, so they share values, not storage.
     */
    public static final int[] L2 = new int[]{2130969217, 2130969220};
    public static final int[] O2 = new int[]{16844159, 2130969089};
    public static final int[] R2 = new int[]{16842804, 16844159, 2130969089};
    public static final int[] V2 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] W2 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968660, 2130968816, 2130968978, 2130968979, 2130969149, 2130969223, 2130969372};
    public static final int[] X2 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969189, 2130969261};
    public static final int[] Y2 = new int[]{16842964, 16842973, 16843039, 2130968887, 2130968954, 2130968991, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969011, 2130969014, 2130969139};
    public static final int[] Z2 = new int[]{16843126, 16843465, 2130969152};
    public static final int[] a3 = new int[]{2130969250};
    public static final int[] b3 = new int[]{2130969395};
    public static final int[] c3 = new int[]{2130969153, 2130969159};
    public static final int[] d3 = new int[]{16842948, 16842987, 16842993, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130969026, 2130969201, 2130969238, 2130969244};
    public static final int[] e3 = new int[]{2130968987};
    public static final int[] f3 = new int[]{2130968696};
    public static final int[] h3 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968777, 2130968812, 2130968853, 2130968951, 2130968980, 2130969025, 2130969193, 2130969194, 2130969207, 2130969208, 2130969262, 2130969270, 2130969398};
    public static final int[] i3 = new int[]{2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841};
    public static final int[] t3 = new int[]{2130969217, 2130969220, 2130969259, 2130969260};
    public static final int[] u3 = new int[]{16842788, 16843078, 16843486, 16843487, 2130968952, 2130968953, 2130969017, 2130969018, 2130969341, 2130969342, 2130969343, 2130969347, 2130969348, 2130969349, 2130969374, 2130969375, 2130969376, 2130969377};
    public static final int[] v3 = new int[]{2130969235, 2130969236, 2130969237};
    public static final int[] w3 = new int[]{16843039, 2130968608, 2130968662, 2130968678, 2130968681, 2130968682, 2130968887, 2130969131};
    public static final int[] F3 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969174};
    public static final int[] G3 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] H3 = new int[]{16843161};
    public static final int[] I3 = new int[]{16843044, 16843045, 16843074, 2130969227, 2130969242, 2130969274, 2130969275, 2130969279, 2130969344, 2130969345, 2130969346, 2130969373, 2130969378, 2130969379};
    public static final int[] J3 = new int[]{2130969392};
    public static final int[] K3 = new int[]{16842754, 16842994, 16843087};
    public static final int[] L3 = new int[]{2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969305, 2130969306, 2130969307};
    public static final int[] M3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968937, 2130968945, 2130969308, 2130969336};
    public static final int[] a4 = new int[]{2130969334};
    /**
     * c4, with 62 elements, is second in length only to r; its values below 17 million are the
     * first three, and the rest fall in runs such as 2130968706 through 2130968716.
     */
    public static final int[] c4 = new int[]{16842766, 16842906, 16843088, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968956, 2130968957, 2130968958, 2130968959, 2130968963, 2130968964, 2130968965, 2130968966, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969171, 2130969186, 2130969187, 2130969188, 2130969217, 2130969220, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969267, 2130969268, 2130969269};
    public static final int[] l5 = new int[]{16842804, 2130968899, 2130968900};
    public static final int[] p5 = new int[]{16842927, 16843072, 2130968723, 2130968785, 2130968786, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969107, 2130969108, 2130969132, 2130969139, 2130969143, 2130969144, 2130969174, 2130969263, 2130969264, 2130969265, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364};
    public static final int[] q5 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968681};
    public static final int[] r5 = new int[]{16842752, 16842970, 2130969155, 2130969158, 2130969338};
    public static final int[] s5 = new int[]{16842964, 2130968681, 2130968682};
    public static final int[] t5 = new int[]{16842948};
    /**
     * Arrays, unlike the scalars, are not inlined into callers: each use loads the field at run
     * time, so a changed array here is picked up without recompiling the code that reads it.
     */
    public static final int[] u5 = new int[]{16842960, 16842994, 16842995};
}

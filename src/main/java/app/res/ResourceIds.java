/*
 * Provides fixed integer data as static fields of one final class with no methods. The fields are
 * int constants from 0 to 64 and int arrays from zero to 125 entries long. The constants are
 * compile-time constants, so javac copies their values into each class that reads them. The array
 * fields are read at run time, and all readers share one array object per field. Every array keeps
 * its values in ascending order, and the constants form runs that count up by one and then restart
 * at 0. Any link between a constant and an array is by position, so inserting or removing an array
 * value moves every later position.
 */
package app.res;

/**
 * Attribute id arrays and the index constants used with them.
 */
public final class ResourceIds {
    /**
     * ID_A0 starts a run that rises by one per uppercase letter, from 9 here to 34 at ID_Z0. It
     * carries on with ID_a1 at 35 up to ID_f1 at 41, and no name between ID_c1 and ID_d1 takes 38.
     * A changed value only reaches callers that are recompiled, because javac inlines it into
     * their bytecode.
     */
    public static final int ID_A0 = 9;
    /**
     * The suffix-3 names do not form one run. ID_A3 to ID_F3 cover 4 to 9, ID_H3 to ID_N3 restart
     * at 0 and reach 6, ID_O3 and ID_P3 are 10 and 11, and later groups restart at 0 again. A
     * value alone therefore does not tell which group a name belongs to.
     */
    public static final int ID_A3 = 4;
    /**
     * ID_A5 through ID_S5 count 7 to 25, one step per letter. As a worked bound, indexing with
     * ID_S5 needs an array of at least 26 entries; IDS_s5, with exactly 26, ends at index 25.
     */
    public static final int ID_A5 = 7;
    /**
     * ID_A6 through ID_Z6 run 16 to 41 and continue as ID_a7 = 42 to ID_m7 = 54, then ID_n7 = 57
     * to ID_u7 = 64, the largest constant in the class. Index 64 exists in IDS_j6, whose 65
     * entries span 0 to 64, and in IDS_B. Against IDS_a, with 29 entries, it would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ID_A6 = 16;
    public static final int ID_B0 = 10;
    public static final int ID_B3 = 5;
    public static final int ID_B5 = 8;
    public static final int ID_B6 = 17;
    public static final int ID_C0 = 11;
    public static final int ID_C3 = 6;
    public static final int ID_C5 = 9;
    public static final int ID_C6 = 18;
    /**
     * The unsuffixed uppercase names form three runs: ID_D to ID_J give 0 to 6, ID_L to ID_S give
     * 1 to 8, and ID_W to ID_Z give 0 to 3. ID_D shares 0 with ID_D2, ID_E4 and many others, but
     * each is its own field, so editing one leaves the rest unchanged.
     */
    public static final int ID_D = 0;
    public static final int ID_D0 = 12;
    /**
     * ID_D2 and ID_E2 are 0 and 1. Further suffix-2 groups start at ID_H2, ID_N2, ID_P2, ID_g2,
     * ID_i2 and ID_n2, each from 0.
     */
    public static final int ID_D2 = 0;
    public static final int ID_D3 = 7;
    public static final int ID_D5 = 10;
    public static final int ID_D6 = 19;
    public static final int ID_E = 1;
    public static final int ID_E0 = 13;
    public static final int ID_E2 = 1;
    public static final int ID_E3 = 8;
    /**
     * ID_E4, ID_K4 and ID_N4 are each 0 and start separate suffix-4 groups. The ID_N4 group counts
     * up to ID_W4 = 9. ID_a4, ID_e4 and ID_j4 start three more groups of three, each from 0.
     */
    public static final int ID_E4 = 0;
    public static final int ID_E5 = 11;
    public static final int ID_E6 = 20;
    public static final int ID_F = 2;
    public static final int ID_F0 = 14;
    public static final int ID_F3 = 9;
    public static final int ID_F5 = 12;
    public static final int ID_F6 = 21;
    public static final int ID_G = 3;
    public static final int ID_G0 = 15;
    public static final int ID_G5 = 13;
    public static final int ID_G6 = 22;
    public static final int ID_H = 4;
    public static final int ID_H0 = 16;
    public static final int ID_H2 = 0;
    public static final int ID_H3 = 0;
    public static final int ID_H5 = 14;
    public static final int ID_H6 = 23;
    public static final int ID_I = 5;
    public static final int ID_I0 = 17;
    public static final int ID_I2 = 1;
    public static final int ID_I3 = 1;
    public static final int ID_I5 = 15;
    public static final int ID_I6 = 24;
    public static final int ID_J = 6;
    public static final int ID_J0 = 18;
    public static final int ID_J2 = 2;
    public static final int ID_J3 = 2;
    public static final int ID_J5 = 16;
    public static final int ID_J6 = 25;
    public static final int ID_K0 = 19;
    public static final int ID_K2 = 3;
    public static final int ID_K3 = 3;
    public static final int ID_K4 = 0;
    public static final int ID_K5 = 17;
    public static final int ID_K6 = 26;
    public static final int ID_L = 1;
    public static final int ID_L0 = 20;
    public static final int ID_L3 = 4;
    public static final int ID_L5 = 18;
    public static final int ID_L6 = 27;
    public static final int ID_M = 2;
    public static final int ID_M0 = 21;
    public static final int ID_M3 = 5;
    public static final int ID_M5 = 19;
    public static final int ID_M6 = 28;
    public static final int ID_N = 3;
    public static final int ID_N0 = 22;
    /**
     * ID_N1 and ID_O1 give 0 and 1, and ID_Q1 to ID_Z1 then count 0 to 9. After that, the suffix-1
     * names jump to ID_a1 = 35, which belongs to the run that began with ID_A0.
     */
    public static final int ID_N1 = 0;
    public static final int ID_N2 = 0;
    public static final int ID_N3 = 6;
    public static final int ID_N4 = 0;
    public static final int ID_N5 = 20;
    public static final int ID_N6 = 29;
    public static final int ID_O = 4;
    public static final int ID_O0 = 23;
    public static final int ID_O1 = 1;
    public static final int ID_O3 = 10;
    public static final int ID_O4 = 1;
    public static final int ID_O5 = 21;
    public static final int ID_O6 = 30;
    public static final int ID_P = 5;
    public static final int ID_P0 = 24;
    /**
     * ID_P2 begins the longest suffix-2 run: ID_P2 to ID_Z2 count 0 to 10, ID_a2 repeats 10, then
     * ID_b2 = 11, ID_c2 = 12, ID_d2 = 15 and ID_e2 = 16. An array read with ID_e2 needs at least
     * 17 entries. IDS_v4, with 11, accepts indices only up to 10, the value of ID_Z2 and ID_a2.
     */
    public static final int ID_P2 = 0;
    public static final int ID_P3 = 11;
    public static final int ID_P4 = 2;
    public static final int ID_P5 = 22;
    public static final int ID_P6 = 31;
    public static final int ID_Q = 6;
    public static final int ID_Q0 = 25;
    public static final int ID_Q1 = 0;
    public static final int ID_Q2 = 1;
    public static final int ID_Q4 = 3;
    public static final int ID_Q5 = 23;
    public static final int ID_Q6 = 32;
    public static final int ID_R = 7;
    public static final int ID_R0 = 26;
    public static final int ID_R1 = 1;
    public static final int ID_R2 = 2;
    public static final int ID_R3 = 0;
    public static final int ID_R4 = 4;
    public static final int ID_R5 = 24;
    public static final int ID_R6 = 33;
    public static final int ID_S = 8;
    public static final int ID_S0 = 27;
    public static final int ID_S1 = 2;
    public static final int ID_S2 = 3;
    public static final int ID_S3 = 1;
    public static final int ID_S4 = 5;
    public static final int ID_S5 = 25;
    public static final int ID_S6 = 34;
    public static final int ID_T0 = 28;
    public static final int ID_T1 = 3;
    public static final int ID_T2 = 4;
    public static final int ID_T4 = 6;
    public static final int ID_T6 = 35;
    public static final int ID_U0 = 29;
    public static final int ID_U1 = 4;
    public static final int ID_U2 = 5;
    public static final int ID_U3 = 0;
    public static final int ID_U4 = 7;
    /**
     * ID_U5 to ID_Z5 restart the suffix-5 names at 0 and reach 5, apart from the ID_A5 run that
     * ended at 25. The lowercase groups starting at ID_b5, ID_q5 and ID_t5 also begin at 0.
     */
    public static final int ID_U5 = 0;
    public static final int ID_U6 = 36;
    public static final int ID_V0 = 30;
    public static final int ID_V1 = 5;
    public static final int ID_V2 = 6;
    public static final int ID_V3 = 1;
    public static final int ID_V4 = 8;
    public static final int ID_V5 = 1;
    public static final int ID_V6 = 37;
    public static final int ID_W = 0;
    public static final int ID_W0 = 31;
    public static final int ID_W1 = 6;
    public static final int ID_W2 = 7;
    public static final int ID_W4 = 9;
    public static final int ID_W5 = 2;
    public static final int ID_W6 = 38;
    public static final int ID_X = 1;
    public static final int ID_X0 = 32;
    public static final int ID_X1 = 7;
    public static final int ID_X2 = 8;
    public static final int ID_X3 = 0;
    public static final int ID_X5 = 3;
    public static final int ID_X6 = 39;
    public static final int ID_Y = 2;
    public static final int ID_Y0 = 33;
    public static final int ID_Y1 = 8;
    public static final int ID_Y2 = 9;
    public static final int ID_Y3 = 1;
    public static final int ID_Y5 = 4;
    public static final int ID_Y6 = 40;
    public static final int ID_Z = 3;
    public static final int ID_Z0 = 34;
    public static final int ID_Z1 = 9;
    public static final int ID_Z2 = 10;
    public static final int ID_Z5 = 5;
    public static final int ID_Z6 = 41;
    /**
     * Lowercase names with suffix 0 run from ID_a0 = 4 to ID_m0 = 16. ID_p0 stands alone at 3, and
     * ID_r0 to ID_z0 restart at 0 and end at 8.
     */
    public static final int ID_a0 = 4;
    public static final int ID_a1 = 35;
    public static final int ID_a2 = 10;
    /**
     * ID_a3 to ID_f3 count 11 to 16, and ID_g3 and ID_h3 follow at 19 and 20. The lowercase
     * suffix-3 names then restart at 0 with ID_j3, at 1 with ID_n3, and at 0 with ID_w3.
     */
    public static final int ID_a3 = 11;
    public static final int ID_a4 = 0;
    /**
     * ID_a6 to ID_e6 count 6 to 10, but ID_f6 is 12 and ID_g6 is 14, so this run has gaps. ID_i6
     * is 0 on its own, and ID_k6 to ID_z6 restart at 0 and reach 15.
     */
    public static final int ID_a6 = 6;
    public static final int ID_a7 = 42;
    public static final int ID_b0 = 5;
    public static final int ID_b1 = 36;
    public static final int ID_b2 = 11;
    public static final int ID_b3 = 12;
    public static final int ID_b4 = 1;
    public static final int ID_b5 = 0;
    public static final int ID_b6 = 7;
    public static final int ID_b7 = 43;
    public static final int ID_c0 = 6;
    public static final int ID_c1 = 37;
    public static final int ID_c2 = 12;
    public static final int ID_c3 = 13;
    public static final int ID_c4 = 2;
    public static final int ID_c5 = 1;
    public static final int ID_c6 = 8;
    public static final int ID_c7 = 44;
    public static final int ID_d0 = 7;
    public static final int ID_d1 = 39;
    public static final int ID_d2 = 15;
    public static final int ID_d3 = 14;
    public static final int ID_d5 = 2;
    public static final int ID_d6 = 9;
    public static final int ID_d7 = 45;
    public static final int ID_e0 = 8;
    public static final int ID_e1 = 40;
    public static final int ID_e2 = 16;
    public static final int ID_e3 = 15;
    public static final int ID_e4 = 0;
    public static final int ID_e5 = 3;
    public static final int ID_e6 = 10;
    public static final int ID_e7 = 46;
    public static final int ID_f0 = 9;
    public static final int ID_f1 = 41;
    public static final int ID_f3 = 16;
    public static final int ID_f4 = 1;
    public static final int ID_f5 = 4;
    public static final int ID_f6 = 12;
    public static final int ID_f7 = 47;
    public static final int ID_g0 = 10;
    public static final int ID_g2 = 0;
    public static final int ID_g3 = 19;
    public static final int ID_g4 = 2;
    public static final int ID_g5 = 5;
    public static final int ID_g6 = 14;
    public static final int ID_g7 = 48;
    public static final int ID_h0 = 11;
    /**
     * ID_h1 to ID_n1 count 0 to 6. Further suffix-1 groups start at ID_p1, ID_t1 and ID_w1, each
     * from 0.
     */
    public static final int ID_h1 = 0;
    public static final int ID_h3 = 20;
    public static final int ID_h5 = 6;
    public static final int ID_h7 = 49;
    public static final int ID_i0 = 12;
    public static final int ID_i1 = 1;
    public static final int ID_i2 = 0;
    public static final int ID_i5 = 7;
    public static final int ID_i6 = 0;
    public static final int ID_i7 = 50;
    public static final int ID_j0 = 13;
    public static final int ID_j1 = 2;
    public static final int ID_j2 = 1;
    public static final int ID_j3 = 0;
    public static final int ID_j4 = 0;
    public static final int ID_j7 = 51;
    public static final int ID_k0 = 14;
    public static final int ID_k1 = 3;
    public static final int ID_k3 = 1;
    public static final int ID_k4 = 1;
    public static final int ID_k6 = 0;
    public static final int ID_k7 = 52;
    /**
     * ID_l to ID_s count 0 to 7, and ID_v and ID_w, the last unsuffixed names, are 0 and 1.
     */
    public static final int ID_l = 0;
    public static final int ID_l0 = 15;
    public static final int ID_l1 = 4;
    public static final int ID_l3 = 2;
    public static final int ID_l4 = 2;
    public static final int ID_l6 = 1;
    public static final int ID_l7 = 53;
    public static final int ID_m = 1;
    public static final int ID_m0 = 16;
    public static final int ID_m1 = 5;
    public static final int ID_m6 = 2;
    public static final int ID_m7 = 54;
    public static final int ID_n = 2;
    public static final int ID_n1 = 6;
    public static final int ID_n2 = 0;
    public static final int ID_n3 = 1;
    public static final int ID_n6 = 3;
    public static final int ID_n7 = 57;
    public static final int ID_o = 3;
    public static final int ID_o2 = 1;
    public static final int ID_o3 = 2;
    public static final int ID_o6 = 4;
    public static final int ID_o7 = 58;
    public static final int ID_p = 4;
    public static final int ID_p0 = 3;
    public static final int ID_p1 = 0;
    public static final int ID_p2 = 2;
    public static final int ID_p3 = 3;
    public static final int ID_p6 = 5;
    public static final int ID_p7 = 59;
    public static final int ID_q = 5;
    public static final int ID_q1 = 1;
    public static final int ID_q3 = 4;
    public static final int ID_q5 = 0;
    public static final int ID_q6 = 6;
    public static final int ID_q7 = 60;
    public static final int ID_r = 6;
    public static final int ID_r0 = 0;
    public static final int ID_r1 = 2;
    public static final int ID_r3 = 6;
    public static final int ID_r6 = 7;
    public static final int ID_r7 = 61;
    public static final int ID_s = 7;
    public static final int ID_s0 = 1;
    public static final int ID_s3 = 7;
    public static final int ID_s6 = 8;
    public static final int ID_s7 = 62;
    public static final int ID_t0 = 2;
    public static final int ID_t1 = 0;
    public static final int ID_t3 = 8;
    public static final int ID_t5 = 0;
    public static final int ID_t6 = 9;
    public static final int ID_t7 = 63;
    public static final int ID_u0 = 3;
    public static final int ID_u1 = 1;
    public static final int ID_u3 = 9;
    public static final int ID_u5 = 1;
    public static final int ID_u6 = 10;
    public static final int ID_u7 = 64;
    public static final int ID_v = 0;
    public static final int ID_v0 = 4;
    public static final int ID_v5 = 2;
    public static final int ID_v6 = 11;
    public static final int ID_w = 1;
    public static final int ID_w0 = 5;
    public static final int ID_w1 = 0;
    public static final int ID_w3 = 0;
    public static final int ID_w5 = 3;
    public static final int ID_w6 = 12;
    /**
     * After ID_u7 reaches 64, ID_w7, ID_x7 and ID_y7 start over at 0, 1 and 2, so the suffix-7
     * names span two separate ranges.
     */
    public static final int ID_w7 = 0;
    public static final int ID_x0 = 6;
    public static final int ID_x1 = 1;
    public static final int ID_x3 = 1;
    public static final int ID_x5 = 4;
    public static final int ID_x6 = 13;
    public static final int ID_x7 = 1;
    public static final int ID_y0 = 7;
    public static final int ID_y1 = 2;
    public static final int ID_y3 = 2;
    public static final int ID_y5 = 5;
    public static final int ID_y6 = 14;
    public static final int ID_y7 = 2;
    public static final int ID_z0 = 8;
    public static final int ID_z3 = 3;
    public static final int ID_z5 = 6;
    public static final int ID_z6 = 15;
    /**
     * IDS_a holds 29 values, so its valid indices are 0 to 28; for example, index 9 holds
     * 2130968864. The final modifier fixes only the field's reference, not the elements. Every
     * reader shares this one array object, so a write into it by any caller changes what all
     * others read, and the same holds for each array below.
     */
    public static final int IDS_a[] = new int[]{2130968655, 2130968662, 2130968663, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825,
            2130968826, 2130968864, 2130968885, 2130968886, 2130968914, 2130969015, 2130969022, 2130969028,
            2130969029, 2130969032, 2130969050, 2130969073, 2130969203, 2130969311, 2130969367, 2130969375,
            2130969376, 2130969483, 2130969487, 2130969591, 2130969603};
    /**
     * IDS_b has a single value, so index 0 is its only valid position. The same number is also the
     * first entry of IDS_I1 and IDS_B2.
     */
    public static final int IDS_b[] = new int[]{16842931};
    /**
     * IDS_c also holds one value. That value opens IDS_o0 and appears in IDS_D1, IDS_E1, IDS_G1,
     * IDS_j6 and IDS_A7.
     */
    public static final int IDS_c[] = new int[]{16843071};
    /**
     * IDS_d has length 0. A loop over it runs no times, and reading any index, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int IDS_d[] = new int[0];
    /**
     * IDS_e shares five of its six values with IDS_a, but at other indices: 2130969015 is index 3
     * here and 13 in IDS_a. An index chosen for one of these arrays therefore does not carry over
     * to the other.
     */
    public static final int IDS_e[] = new int[]{2130968655, 2130968662, 2130968772, 2130969015, 2130969487, 2130969603};
    public static final int IDS_f[] = new int[]{2130968938, 2130969057};
    public static final int IDS_g[] = new int[]{16842994, 2130968710, 2130968711, 2130969192, 2130969193, 2130969306, 2130969434, 2130969439};
    /**
     * IDS_l5 declares the same six values in a separate array object. Comparing the two with ==
     * gives false and Arrays.equals gives true, and a write to one leaves the other unchanged.
     */
    public static final int IDS_h[] = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int IDS_i[] = new int[]{16842960, 16843161};
    public static final int IDS_j[] = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int IDS_k[] = new int[]{16842964, 16843919, 16844096, 2130968914, 2130968939, 2130969182, 2130969183, 2130969476};
    public static final int IDS_t[] = new int[]{2130969467, 2130969468, 2130969470, 2130969471};
    public static final int IDS_u[] = new int[]{2130969177, 2130969178};
    public static final int IDS_x[] = new int[]{16843033, 2130969457, 2130969589, 2130969590};
    public static final int IDS_y[] = new int[]{16843074, 2130969585, 2130969586, 2130969587};
    /**
     * The value 16842804 that opens IDS_z also opens IDS_A, IDS_q0, IDS_d4, IDS_v7 and IDS_A7. It
     * is the smallest value in each of those ascending arrays, which is why it sits at index 0 in
     * all of them.
     */
    public static final int IDS_z[] = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * IDS_A holds 21 values, indices 0 to 20. Its last four values, 2130968989, 2130968999,
     * 2130969537 and 2130969565, also close IDS_T5.
     */
    public static final int IDS_A[] = new int[]{16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968897, 2130968898,
            2130968899, 2130968900, 2130968902, 2130968903, 2130968904, 2130968905, 2130968965, 2130968989,
            2130968999, 2130969096, 2130969185, 2130969537, 2130969565};
    /**
     * With 125 values, IDS_B is the longest array here, with indices 0 to 124. Every constant in
     * the class, at most 64, falls inside that range. Adding a value between two existing ones
     * shifts every later entry up by one.
     */
    public static final int IDS_B[] = new int[]{16842839, 16842926, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618,
            2130968623, 2130968625, 2130968626, 2130968627, 2130968628, 2130968647, 2130968686, 2130968703,
            2130968704, 2130968705, 2130968706, 2130968707, 2130968713, 2130968714, 2130968726, 2130968735,
            2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968793,
            2130968794, 2130968801, 2130968836, 2130968882, 2130968883, 2130968884, 2130968890, 2130968892,
            2130968908, 2130968909, 2130968911, 2130968912, 2130968913, 2130969028, 2130969043, 2130969188,
            2130969189, 2130969190, 2130969191, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969200, 2130969201, 2130969202, 2130969338, 2130969339, 2130969340, 2130969366,
            2130969368, 2130969380, 2130969382, 2130969383, 2130969384, 2130969408, 2130969411, 2130969412,
            2130969413, 2130969450, 2130969451, 2130969495, 2130969548, 2130969550, 2130969551, 2130969552,
            2130969554, 2130969555, 2130969556, 2130969557, 2130969560, 2130969561, 2130969605, 2130969606,
            2130969607, 2130969608, 2130969641, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
            2130969655, 2130969656, 2130969657, 2130969658, 2130969659};
    public static final int IDS_C[] = new int[]{2130968656, 2130968666, 2130968668, 2130969030, 2130969252, 2130969318, 2130969639};
    public static final int IDS_K[] = new int[]{16843065, 2130969020, 2130969052, 2130969275, 2130969422, 2130969424, 2130969615, 2130969618,
            2130969620};
    /**
     * IDS_T holds 11 values. Its last three, 2130969331, 2130969333 and 2130969334, also appear in
     * IDS_V and IDS_t2.
     */
    public static final int IDS_T[] = new int[]{2130968664, 2130968914, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969023,
            2130969331, 2130969333, 2130969334};
    public static final int IDS_U[] = new int[]{2130969068};
    /**
     * IDS_V holds 18 values, indices 0 to 17. The four values of IDS_t2 sit at indices 12 to 15,
     * and the two values of IDS_W3 sit at 16 and 17.
     */
    public static final int IDS_V[] = new int[]{16843039, 16843840, 2130968664, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679,
            2130968681, 2130968682, 2130968683, 2130969005, 2130969331, 2130969333, 2130969334, 2130969337,
            2130969416, 2130969419};
    public static final int IDS_n0[] = new int[]{2130968632};
    /**
     * IDS_o0 holds 13 values, indices 0 to 12, starting with the single value of IDS_c.
     */
    public static final int IDS_o0[] = new int[]{16843071, 16843072, 2130968717, 2130968718, 2130968719, 2130968721, 2130968722, 2130968723,
            2130968827, 2130968828, 2130968830, 2130968831, 2130968833};
    /**
     * IDS_q0 holds 42 values, indices 0 to 41. The pair held by IDS_W3 sits at indices 37 and 38.
     */
    public static final int IDS_q0[] = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968729, 2130968730,
            2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742,
            2130968743, 2130968744, 2130968745, 2130968746, 2130968751, 2130968752, 2130968753, 2130968755,
            2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968928,
            2130969021, 2130969033, 2130969037, 2130969393, 2130969416, 2130969419, 2130969430, 2130969562,
            2130969566};
    public static final int IDS_g1[] = new int[]{2130968728, 2130968747, 2130968748, 2130968749, 2130969414, 2130969440, 2130969441};
    public static final int IDS_o1[] = new int[]{2130969053, 2130969055, 2130969056};
    public static final int IDS_s1[] = new int[]{2130968761, 2130968764};
    public static final int IDS_v1[] = new int[]{2130968762, 2130969244, 2130969415};
    /**
     * IDS_z1 holds 20 values, indices 0 to 19.
     */
    public static final int IDS_z1[] = new int[]{2130968776, 2130968777, 2130968834, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
            2130968946, 2130968947, 2130968950, 2130969001, 2130969256, 2130969403, 2130969405, 2130969477,
            2130969591, 2130969593, 2130969594, 2130969604};
    public static final int IDS_A1[] = new int[]{2130969106, 2130969107};
    public static final int IDS_B1[] = new int[]{16843173, 16843551, 2130968633};
    public static final int IDS_C1[] = new int[]{16843015, 2130968708, 2130968715, 2130968716};
    /**
     * IDS_D1 holds 110 values. IDS_G1 repeats nearly all of them, but adds 16843189 and 16843190
     * after 16843072 and 2130968880 after 2130968817, and it lacks 2130969642. Because of the
     * added values, shared values sit at different positions: 16843551 is index 13 here but 15 in
     * IDS_G1.
     */
    public static final int IDS_D1[] = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968670,
            2130968671, 2130968672, 2130968725, 2130968816, 2130968817, 2130968896, 2130968969, 2130968970,
            2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
            2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
            2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
            2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969154, 2130969155, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969164, 2130969300, 2130969301, 2130969346, 2130969354, 2130969624, 2130969626,
            2130969642};
    /**
     * IDS_E1 shares a long stretch of values with IDS_D1, but its low values differ. For example,
     * 16842965 to 16842969 appear here and not in IDS_D1, so positions in the two arrays do not
     * line up.
     */
    public static final int IDS_E1[] = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968670, 2130968671, 2130968672, 2130968725,
            2130968813, 2130968816, 2130968817, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973,
            2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981,
            2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969099, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
            2130969154, 2130969155, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
            2130969172};
    public static final int IDS_F1[] = new int[]{2130968819, 2130969359};
    /**
     * IDS_G1 holds 112 values, indices 0 to 111. Compared with IDS_D1, its entries sit 2 places
     * later after its first added pair and 3 places later after 2130968880.
     */
    public static final int IDS_G1[] = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968637, 2130968670, 2130968671, 2130968672, 2130968725, 2130968816, 2130968817, 2130968880,
            2130968896, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
            2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968987, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
            2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154, 2130969155, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969300, 2130969301, 2130969346,
            2130969354, 2130969624, 2130969626};
    public static final int IDS_H1[] = new int[]{2130969092, 2130969475};
    public static final int IDS_I1[] = new int[]{16842931, 2130969103, 2130969104, 2130969105, 2130969153, 2130969166, 2130969167};
    public static final int IDS_J1[] = new int[]{2130968646, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968865,
            2130968866};
    public static final int IDS_K1[] = new int[]{2130968644, 2130968645, 2130968669, 2130968779, 2130968901, 2130969004, 2130969449, 2130969570};
    public static final int IDS_L1[] = new int[]{2130968775, 2130968914, 2130968948, 2130969021, 2130969430, 2130969438};
    public static final int IDS_M1[] = new int[]{2130968673, 2130968674};
    public static final int IDS_P1[] = new int[]{16842766, 2130968664, 2130968665, 2130968685, 2130968914, 2130968928, 2130968956, 2130968957,
            2130969021, 2130969031, 2130969254, 2130969373, 2130969393, 2130969416, 2130969419, 2130969430,
            2130969634};
    /**
     * IDS_f2 holds one value, equal to the first entry of IDS_M1.
     */
    public static final int IDS_f2[] = new int[]{2130968673};
    public static final int IDS_h2[] = new int[]{2130969082, 2130969186};
    public static final int IDS_k2[] = new int[]{2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996};
    public static final int IDS_l2[] = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968988, 2130968998, 2130968999, 2130969000,
            2130969631};
    public static final int IDS_m2[] = new int[]{16843017, 16843264, 2130969002};
    public static final int IDS_q2[] = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int IDS_r2[] = new int[]{16843173, 16844052};
    public static final int IDS_s2[] = new int[]{2130968635, 2130968702, 2130968835, 2130968855, 2130969329, 2130969394, 2130969395, 2130969399,
            2130969644};
    public static final int IDS_t2[] = new int[]{2130969331, 2130969333, 2130969334, 2130969337};
    /**
     * IDS_u2 holds 18 values. IDS_B7 equals its entries at indices 1 to 11. IDS_v2 and IDS_x2
     * leave out 16843552 and 16843553, so the values after 16843551 sit two places lower in those
     * arrays.
     */
    public static final int IDS_u2[] = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968857, 2130969003, 2130969300, 2130969302, 2130969624, 2130969626};
    /**
     * IDS_v2 and IDS_x2 each hold 20 values and agree on indices 0 to 15. IDS_x2 then has
     * 2130969645, so 2130969646 to 2130969648 sit at indices 17 to 19 there but at 16 to 18 here.
     */
    public static final int IDS_v2[] = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968857, 2130969003, 2130969300, 2130969302, 2130969624, 2130969626, 2130969646,
            2130969647, 2130969648, 2130969649};
    public static final int IDS_w2[] = new int[]{2130968857, 2130968896, 2130969003, 2130969090, 2130969302, 2130969346, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969442, 2130969624};
    public static final int IDS_x2[] = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968857, 2130969003, 2130969300, 2130969302, 2130969624, 2130969626, 2130969645,
            2130969646, 2130969647, 2130969648};
    public static final int IDS_y2[] = new int[]{2130969003, 2130969302, 2130969303, 2130969304, 2130969321, 2130969323, 2130969324, 2130969628,
            2130969629, 2130969630};
    /**
     * IDS_z2 holds 68 values, indices 0 to 67.
     */
    public static final int IDS_z2[] = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968670, 2130968671, 2130968672, 2130968725, 2130968816, 2130968817, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969143, 2130969144, 2130969145,
            2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154,
            2130969155, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969253,
            2130969258, 2130969274, 2130969278};
    public static final int IDS_A2[] = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968886, 2130968891, 2130969270, 2130969428};
    public static final int IDS_B2[] = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int IDS_C2[] = new int[]{2130969049, 2130969054};
    public static final int IDS_F2[] = new int[]{16843436, 16843437};
    public static final int IDS_G2[] = new int[]{2130968657, 2130968658, 2130968659, 2130968660};
    public static final int IDS_L2[] = new int[]{2130969221, 2130969222, 2130969223, 2130969224, 2130969225};
    public static final int IDS_M2[] = new int[]{16843296};
    public static final int IDS_O2[] = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968843,
            2130968914, 2130969032, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969393,
            2130969416, 2130969419, 2130969479, 2130969480};
    public static final int IDS_i3[] = new int[]{2130968727, 2130969414, 2130969441};
    public static final int IDS_m3[] = new int[]{16843277, 2130968869, 2130968870, 2130968871, 2130968872, 2130969316, 2130969381, 2130969660,
            2130969661, 2130969662};
    public static final int IDS_v3[] = new int[]{16843191, 16843192, 16843193, 16843194, 2130969066, 2130969075, 2130969076, 2130969083,
            2130969084, 2130969088};
    public static final int IDS_G3[] = new int[]{16843237, 2130968720, 2130968729, 2130968731, 2130968732, 2130968733, 2130969393, 2130969416,
            2130969419, 2130969469, 2130969479, 2130969480};
    /**
     * IDS_Q3 and IDS_T3 hold the same two values in separate array objects, so == between them is
     * false. The second value is also the only entry of IDS_p5.
     */
    public static final int IDS_Q3[] = new int[]{2130968715, 2130969636};
    public static final int IDS_T3[] = new int[]{2130968715, 2130969636};
    /**
     * The pair in IDS_W3 appears as adjacent entries inside IDS_V, IDS_q0, IDS_O2, IDS_G3, IDS_x4,
     * IDS_X4, IDS_j6 and IDS_P1, at a different index in each.
     */
    public static final int IDS_W3[] = new int[]{2130969416, 2130969419};
    /**
     * IDS_Z3 and IDS_d4 differ only at index 0, 16843958 here against 16842804 there. Their
     * entries at indices 1 and 2 are equal.
     */
    public static final int IDS_Z3[] = new int[]{16843958, 16844159, 2130969185};
    public static final int IDS_d4[] = new int[]{16842804, 16844159, 2130969185};
    public static final int IDS_h4[] = new int[]{2130968763, 2130969091};
    public static final int IDS_i4[] = new int[]{2130969310, 2130969484, 2130969592};
    public static final int IDS_m4[] = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * IDS_n4 holds 23 values, indices 0 to 22.
     */
    public static final int IDS_n4[] = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968601, 2130968619, 2130968621, 2130968634, 2130968820,
            2130969038, 2130969039, 2130969319, 2130969423, 2130969610};
    public static final int IDS_o4[] = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969372, 2130969481};
    public static final int IDS_p4[] = new int[]{2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284};
    public static final int IDS_q4[] = new int[]{2130968637, 2130968896, 2130969299, 2130969301, 2130969346, 2130969624};
    public static final int IDS_r4[] = new int[]{2130969322, 2130969325};
    public static final int IDS_s4[] = new int[]{2130968641, 2130968856, 2130969099, 2130969285, 2130969300, 2130969431};
    public static final int IDS_t4[] = new int[]{2130968873, 2130969100};
    public static final int IDS_u4[] = new int[]{2130969533, 2130969534, 2130969535};
    public static final int IDS_v4[] = new int[]{2130968664, 2130968914, 2130969065, 2130969070, 2130969071, 2130969074, 2130969086, 2130969087,
            2130969088, 2130969095, 2130969271};
    public static final int IDS_w4[] = new int[]{2130969014, 2130969272};
    /**
     * IDS_x4 holds 23 values, indices 0 to 22, and ends with the IDS_W3 pair.
     */
    public static final int IDS_x4[] = new int[]{16842964, 16842973, 16843039, 2130968914, 2130969014, 2130969065, 2130969067, 2130969069,
            2130969070, 2130969071, 2130969072, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969085, 2130969088, 2130969271, 2130969416, 2130969419};
    public static final int IDS_y4[] = new int[]{2130968760, 2130969531};
    public static final int IDS_z4[] = new int[]{2130968893, 2130968894, 2130968895, 2130969184, 2130969249, 2130969257, 2130969305, 2130969314,
            2130969326, 2130969611, 2130969612, 2130969613};
    public static final int IDS_A4[] = new int[]{16843126, 16843465, 2130969328};
    public static final int IDS_B4[] = new int[]{2130969466};
    public static final int IDS_C4[] = new int[]{16842972, 16843551, 2130969142, 2130969300, 2130969642};
    public static final int IDS_D4[] = new int[]{2130969244};
    public static final int IDS_F4[] = new int[]{2130969276, 2130969638};
    public static final int IDS_G4[] = new int[]{2130969330, 2130969336};
    public static final int IDS_H4[] = new int[]{16842948, 16842987, 16842993, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962,
            2130969101, 2130969391, 2130969448, 2130969458};
    public static final int IDS_I4[] = new int[]{2130969061};
    public static final int IDS_J4[] = new int[]{2130968680};
    public static final int IDS_L4[] = new int[]{16842970, 16843039, 16843296, 16843364, 2130968765, 2130968811, 2130968875, 2130969007,
            2130969040, 2130969098, 2130969377, 2130969378, 2130969406, 2130969407, 2130969482, 2130969491,
            2130969643};
    public static final int IDS_M4[] = new int[]{2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846,
            2130968847, 2130968848};
    public static final int IDS_X4[] = new int[]{2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969416,
            2130969419, 2130969479, 2130969480};
    /**
     * IDS_Y4 holds 22 values, indices 0 to 21.
     */
    public static final int IDS_Y4[] = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969010, 2130969011, 2130969093, 2130969094,
            2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969582, 2130969583, 2130969584,
            2130969588, 2130969615, 2130969616, 2130969617, 2130969619};
    public static final int IDS_Z4[] = new int[]{2130969445, 2130969446, 2130969447};
    public static final int IDS_a5[] = new int[]{16843039, 2130968620, 2130968638, 2130968661, 2130968664, 2130968665, 2130968914, 2130969250};
    public static final int IDS_j5[] = new int[]{16842930, 16843126, 16843131, 16843362, 2130969367};
    public static final int IDS_k5[] = new int[]{16842960, 2130968818};
    public static final int IDS_l5[] = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * IDS_m5 holds one value, which is the last entry of IDS_i and the first of IDS_j.
     */
    public static final int IDS_m5[] = new int[]{16843161};
    public static final int IDS_n5[] = new int[]{2130968876};
    public static final int IDS_o5[] = new int[]{16843044, 16843045, 16843074, 2130969433, 2130969456, 2130969493, 2130969494, 2130969496,
            2130969579, 2130969580, 2130969581, 2130969614, 2130969621, 2130969622};
    public static final int IDS_p5[] = new int[]{2130969636};
    public static final int IDS_r5[] = new int[]{16842754, 16842994, 16843087};
    /**
     * IDS_s5 holds 26 values that rise by one from 2130969504, except that 2130969527 is not among
     * them. Up to index 22, value minus index is 2130969504; from index 23, which holds
     * 2130969528, the difference is 2130969505.
     */
    public static final int IDS_s5[] = new int[]{2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511,
            2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519,
            2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969528,
            2130969529, 2130969530};
    /**
     * IDS_T5 holds 16 values, indices 0 to 15.
     */
    public static final int IDS_T5[] = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968989, 2130968999, 2130969537, 2130969565};
    public static final int IDS_h6[] = new int[]{2130969563};
    /**
     * IDS_j6 holds 65 values, so its highest index is 64, the same as ID_u7.
     */
    public static final int IDS_j6[] = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968849,
            2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968920, 2130968921, 2130968922,
            2130968923, 2130968924, 2130968925, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934,
            2130968935, 2130968936, 2130968940, 2130969016, 2130969017, 2130969018, 2130969019, 2130969024,
            2130969025, 2130969026, 2130969027, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969356, 2130969357, 2130969358, 2130969369, 2130969370, 2130969371, 2130969416, 2130969419,
            2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969488, 2130969489, 2130969490};
    public static final int IDS_v7[] = new int[]{16842804, 2130968926, 2130968927};
    /**
     * IDS_z7 holds 30 values. The run 2130968821 to 2130968826 sits at indices 5 to 10 here and at
     * 3 to 8 in IDS_a.
     */
    public static final int IDS_z7[] = new int[]{16842927, 16843072, 2130968709, 2130968773, 2130968774, 2130968821, 2130968822, 2130968823,
            2130968824, 2130968825, 2130968826, 2130969203, 2130969204, 2130969251, 2130969271, 2130969308,
            2130969309, 2130969367, 2130969483, 2130969485, 2130969486, 2130969591, 2130969595, 2130969596,
            2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602};
    public static final int IDS_A7[] = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664};
    /**
     * IDS_B7 holds 11 values: the run 16843552 to 16843560, then 16843770 and 16843840.
     */
    public static final int IDS_B7[] = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840};
    public static final int IDS_C7[] = new int[]{16842960, 2130968654, 2130968814, 2130968815, 2130968910, 2130969100, 2130969297, 2130969346,
            2130969459, 2130969623, 2130969625};
    public static final int IDS_D7[] = new int[]{2130968818, 2130969386, 2130969387, 2130969388, 2130969389};
    public static final int IDS_E7[] = new int[]{16842752, 16842970, 2130969332, 2130969335, 2130969568};
    public static final int IDS_F7[] = new int[]{16842964, 2130968664, 2130968665};
    public static final int IDS_G7[] = new int[]{16842948};
    /**
     * IDS_H7 starts with 16842960, as do IDS_i, IDS_k5 and IDS_C7.
     */
    public static final int IDS_H7[] = new int[]{16842960, 16842994, 16842995};
}

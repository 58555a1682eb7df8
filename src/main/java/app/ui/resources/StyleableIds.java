/*
 * Supplies a fixed table of 130 public int arrays and 269 public int constants, and does nothing
 * beyond storing them. The arrays are blank final statics that the single static block fills in
 * when the class is first initialized, and every later read returns that same array instance.
 * Every array is strictly ascending, so no value repeats inside one array, and values below
 * 17,000,000 always come before values above 2,130,000,000. The constants are compile-time
 * constants, so javac copies their values into each class that reads them instead of loading them
 * from here at run time.
 */
package app.ui.resources;

/**
 * Final, so it cannot be subclassed. Every member is static, so the public constructor at the
 * bottom yields objects with no state, and no instance is needed to read any field.
 */
public final class StyleableIds {
    /**
     * Each array field is a blank final, so Java requires the static block to assign it exactly
     * once. Deleting or duplicating one of those assignments is a compile error, not a field left
     * null. Only the reference is final: any code holding an array can still write its elements,
     * and every other reader sees that write, because all readers share the one instance.
     */
    public static final int[] layoutAttrs;
    public static final int[] themeAttrs;
    public static final int[] colorAttrs;
    public static final int[] emptyAttrs;
    public static final int[] buttonAttrs;
    public static final int[] dialogAttrs;
    public static final int[] editTextAttrs;
    /**
     * Holds the same six values in the same order as keyAttrs but is a separate array. So
     * imageAttrs == keyAttrs is false while Arrays.equals on the two is true, and writing an
     * element of one leaves the other unchanged.
     */
    public static final int[] imageAttrs;
    public static final int[] textAttrs;
    public static final int[] progressAttrs;
    public static final int[] viewAttrs;
    public static final int[] menuAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] switchAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] cardAttrs;
    public static final int[] chipAttrs;
    /**
     * The largest array here, with 127 entries, so its valid positions run from 0 to 126; reading
     * position 127 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] materialAttrs;
    public static final int[] sheetAttrs;
    public static final int[] drawerAttrs;
    public static final int[] prefixAttrs;
    public static final int[] thumbAttrs;
    public static final int[] menuItemAttrs;
    public static final int[] tabAttrs;
    public static final int[] trackAttrs;
    public static final int[] timePickerAttrs;
    public static final int[] snackbarAttrs;
    public static final int[] datePickerAttrs;
    public static final int[] radioAttrs;
    public static final int[] numberPickerAttrs;
    public static final int[] searchAttrs;
    public static final int[] endIconAttrs;
    public static final int[] swipeAttrs;
    public static final int[] listAttrs;
    public static final int[] scrimAttrs;
    public static final int[] autoCompleteAttrs;
    public static final int[] progressBarAttrs;
    public static final int[] startIconAttrs;
    public static final int[] headerAttrs;
    public static final int[] errorAttrs;
    public static final int[] cutoutAttrs;
    public static final int[] dragAttrs;
    public static final int[] marginAttrs;
    public static final int[] focusAttrs;
    public static final int[] expandAttrs;
    public static final int[] selectorAttrs;
    public static final int[] hoverAttrs;
    public static final int[] paddingAttrs;
    public static final int[] compatAttrs;
    public static final int[] pressAttrs;
    public static final int[] dividerAttrs;
    public static final int[] stateAttrs;
    public static final int[] bottomSheetAttrs;
    public static final int[] sizeAttrs;
    public static final int[] checkedAttrs;
    public static final int[] elevationAttrs;
    public static final int[] weightAttrs;
    public static final int[] selectedAttrs;
    public static final int[] insetAttrs;
    public static final int[] orientationAttrs;
    public static final int[] multiChoiceAttrs;
    public static final int[] cornerAttrs;
    public static final int[] visibilityAttrs;
    public static final int[] preferenceAttrs;
    public static final int[] gravityAttrs;
    public static final int[] directionAttrs;
    public static final int[] scaleAttrs;
    public static final int[] spacingAttrs;
    public static final int[] badgeAttrs;
    public static final int[] shadowAttrs;
    public static final int[] wrapAttrs;
    public static final int[] navigationAttrs;
    /**
     * Holds the same two values as rippleAttrs on the next line but is a distinct array. Code that
     * compares the two arrays by reference sees them as different even though their contents
     * match.
     */
    public static final int[] sliderAttrs;
    public static final int[] rippleAttrs;
    public static final int[] scrollViewAttrs;
    public static final int[] checkboxAttrs;
    public static final int[] pickerAttrs;
    public static final int[] radiusAttrs;
    public static final int[] tooltipAttrs;
    public static final int[] iconAttrs;
    public static final int[] colorStateAttrs;
    public static final int[] borderAttrs;
    public static final int[] strokeWidthAttrs;
    public static final int[] rangeAttrs;
    public static final int[] backgroundAttrs;
    public static final int[] alphaAttrs;
    public static final int[] tintAttrs;
    public static final int[] animatorAttrs;
    public static final int[] foregroundAttrs;
    public static final int[] durationAttrs;
    public static final int[] badgeTextAttrs;
    public static final int[] textInputAttrs;
    public static final int[] ellipsisAttrs;
    public static final int[] easingAttrs;
    public static final int[] shapeAttrs;
    public static final int[] tabLayoutAttrs;
    public static final int[] counterAttrs;
    public static final int[] delayAttrs;
    public static final int[] contentAttrs;
    public static final int[] gradientAttrs;
    public static final int[] fragmentAttrs;
    public static final int[] textAppearanceAttrs;
    public static final int[] strokeAttrs;
    public static final int[] chainAttrs;
    public static final int[] typefaceAttrs;
    public static final int[] calendarAttrs;
    public static final int[] constraintAttrs;
    public static final int[] alignAttrs;
    public static final int[] lineAttrs;
    public static final int[] motionAttrs;
    public static final int[] keyAttrs;
    public static final int[] carouselAttrs;
    public static final int[] overlayAttrs;
    public static final int[] themeOverlayAttrs;
    public static final int[] guidelineAttrs;
    public static final int[] clipAttrs;
    public static final int[] switchTrackAttrs;
    public static final int[] flowAttrs;
    public static final int[] barrierAttrs;
    public static final int[] actionAttrs;
    public static final int[] fontAttrs;
    public static final int[] animationAttrs;
    public static final int[] hintAttrs;
    public static final int[] transitionAttrs;
    public static final int[] scrollAttrs;
    public static final int[] helperAttrs;
    public static final int[] searchViewAttrs;
    public static final int[] layoutParamsAttrs;
    public static final int[] suffixAttrs;
    public static final int[] dialogButtonAttrs;

    /**
     * The 269 constants from here to the static block are declared in ASCII order of their names:
     * uppercase before lowercase, and a bare name such as indexH before indexH0. The order has no
     * effect on any value, so a new constant can go at its sorted spot. Because javac inlines each
     * value into the class that reads it, and reading one does not initialize this class, a
     * changed value only reaches users once they are recompiled.
     */
    public static final int indexA0 = 24;
    /**
     * The uppercase suffix-1 chain climbs one per letter, A1 = 2, B1 = 3 up to K1 = 12, then jumps
     * to L1 = 15. So no uppercase suffix-1 constant holds 13 or 14.
     */
    public static final int indexA1 = 2;
    /**
     * Uppercase suffix-2 values run A2 = 9 through H2 = 16, one per letter; I2 then skips to 19,
     * so 17 and 18 are taken by no constant in this chain.
     */
    public static final int indexA2 = 9;
    /**
     * A3 = 1 stands alone. The other uppercase suffix-3 constants come in three triples that each
     * restart at zero: C3, D3, E3 = 0, 1, 2; G3, H3, I3 = 0, 1, 2; L3, M3, N3 = 0, 1, 2. So a
     * value alone cannot tell these constants apart.
     */
    public static final int indexA3 = 1;
    /**
     * A5 through Z5 run from 15 to 40 without a gap. They continue the lowercase chain l5 = 0, m5
     * = 1 up to z5 = 14, and a6 = 41 carries it on. For example, X is the 24th uppercase letter,
     * so X5 = 15 + 23 = 38.
     */
    public static final int indexA5 = 15;
    public static final int indexB0 = 25;
    public static final int indexB1 = 3;
    public static final int indexB2 = 10;
    public static final int indexB5 = 16;
    public static final int indexC0 = 26;
    public static final int indexC1 = 4;
    public static final int indexC2 = 11;
    public static final int indexC3 = 0;
    public static final int indexC5 = 17;
    public static final int indexD0 = 27;
    public static final int indexD1 = 5;
    public static final int indexD2 = 12;
    public static final int indexD3 = 1;
    /**
     * D4 through K4 hold 0 to 7, one per letter, for example H4 = 4. A separate chain, V4 through
     * Z4, restarts at 0 and ends at Z4 = 4.
     */
    public static final int indexD4 = 0;
    public static final int indexD5 = 18;
    public static final int indexE0 = 28;
    public static final int indexE1 = 6;
    public static final int indexE2 = 13;
    public static final int indexE3 = 2;
    public static final int indexE4 = 1;
    public static final int indexE5 = 19;
    public static final int indexF0 = 29;
    public static final int indexF1 = 7;
    public static final int indexF2 = 14;
    public static final int indexF4 = 2;
    public static final int indexF5 = 20;
    public static final int indexG0 = 30;
    public static final int indexG1 = 8;
    public static final int indexG2 = 15;
    public static final int indexG3 = 0;
    public static final int indexG4 = 3;
    public static final int indexG5 = 21;
    /**
     * The suffix-less uppercase names run H = 0, I = 1 up to X = 16, one step per letter. The
     * suffix-less lowercase chains restart: l = 0 through s = 7, and v = 0, w = 1. So indexH,
     * indexl and indexv all equal 0.
     */
    public static final int indexH = 0;
    public static final int indexH0 = 31;
    public static final int indexH1 = 9;
    public static final int indexH2 = 16;
    public static final int indexH3 = 1;
    public static final int indexH4 = 4;
    public static final int indexH5 = 22;
    public static final int indexI = 1;
    public static final int indexI0 = 32;
    public static final int indexI1 = 10;
    /**
     * Takes 19 straight after H2 = 16; J2 = 20 follows. This gap is the only break in the A2 to J2
     * run.
     */
    public static final int indexI2 = 19;
    public static final int indexI3 = 2;
    public static final int indexI4 = 5;
    public static final int indexI5 = 23;
    public static final int indexJ = 2;
    public static final int indexJ0 = 33;
    public static final int indexJ1 = 11;
    public static final int indexJ2 = 20;
    public static final int indexJ4 = 6;
    public static final int indexJ5 = 24;
    public static final int indexK = 3;
    public static final int indexK0 = 34;
    public static final int indexK1 = 12;
    public static final int indexK4 = 7;
    public static final int indexK5 = 25;
    public static final int indexL = 4;
    public static final int indexL0 = 35;
    /**
     * Jumps from K1 = 12 to 15, and M1 = 16 follows. Any constant placed between them by value
     * would need 13 or 14.
     */
    public static final int indexL1 = 15;
    /**
     * L2, M2, N2 hold 0, 1, 2. P2 starts at 1, and P2, Q2, R2, S2 hold 1 to 4; T2 then skips to 6,
     * and the chain continues to W2 = 9.
     */
    public static final int indexL2 = 0;
    public static final int indexL3 = 0;
    public static final int indexL5 = 26;
    public static final int indexM = 5;
    public static final int indexM0 = 36;
    public static final int indexM1 = 16;
    public static final int indexM2 = 1;
    public static final int indexM3 = 1;
    public static final int indexM5 = 27;
    public static final int indexN = 6;
    public static final int indexN0 = 37;
    public static final int indexN2 = 2;
    public static final int indexN3 = 2;
    public static final int indexN5 = 28;
    public static final int indexO = 7;
    /**
     * O0 jumps to 39 after N0 = 37, so no suffix-0 constant holds 38. The chain before it runs c0
     * = 0 to z0 = 23 and then A0 = 24 to N0 = 37, one step per letter; it goes on with P0 = 40 and
     * Q0 = 41, the largest suffix-0 value.
     */
    public static final int indexO0 = 39;
    /**
     * O1 and Q1 are both 0, and R1 = 1. V1, W1, X1 form a separate 0, 1, 2 run, so equal values
     * show up across unrelated names.
     */
    public static final int indexO1 = 0;
    public static final int indexO5 = 29;
    public static final int indexP = 8;
    public static final int indexP0 = 40;
    public static final int indexP2 = 1;
    public static final int indexP5 = 30;
    public static final int indexQ = 9;
    public static final int indexQ0 = 41;
    public static final int indexQ1 = 0;
    public static final int indexQ2 = 2;
    public static final int indexQ5 = 31;
    public static final int indexR = 10;
    public static final int indexR1 = 1;
    public static final int indexR2 = 3;
    public static final int indexR5 = 32;
    public static final int indexS = 11;
    /**
     * S0 through Y0 form their own short chain, 0 to 6. So S0 shares 0 with c0, and Y0 = 6 equals
     * i0.
     */
    public static final int indexS0 = 0;
    public static final int indexS2 = 4;
    public static final int indexS5 = 33;
    public static final int indexT = 12;
    public static final int indexT0 = 1;
    /**
     * Skips 5: S2 = 4 is followed by T2 = 6, after which U2 = 7, V2 = 8, W2 = 9 step by one again.
     */
    public static final int indexT2 = 6;
    public static final int indexT5 = 34;
    public static final int indexU = 13;
    public static final int indexU0 = 2;
    public static final int indexU2 = 7;
    public static final int indexU5 = 35;
    public static final int indexV = 14;
    public static final int indexV0 = 3;
    public static final int indexV1 = 0;
    public static final int indexV2 = 8;
    public static final int indexV4 = 0;
    public static final int indexV5 = 36;
    public static final int indexW = 15;
    public static final int indexW0 = 4;
    public static final int indexW1 = 1;
    public static final int indexW2 = 9;
    public static final int indexW4 = 1;
    public static final int indexW5 = 37;
    public static final int indexX = 16;
    public static final int indexX0 = 5;
    public static final int indexX1 = 2;
    public static final int indexX4 = 2;
    public static final int indexX5 = 38;
    public static final int indexY0 = 6;
    public static final int indexY2 = 0;
    public static final int indexY4 = 3;
    public static final int indexY5 = 39;
    public static final int indexZ2 = 1;
    public static final int indexZ4 = 4;
    public static final int indexZ5 = 40;
    /**
     * a0 = 3 sits outside the c0-to-z0 chain. It holds the same value as f0 = 3 and V0 = 3.
     */
    public static final int indexa0 = 3;
    /**
     * a3 through h3 hold 2 to 9, one per letter. For example, e3 is four letters after a3, so e3 =
     * 2 + 4 = 6.
     */
    public static final int indexa3 = 2;
    /**
     * a5 through f5 hold 5 to 10, one per letter. g5 = 12 and h5 = 14 then step by two. a5 = 5
     * equals q5 from the l5 chain, and g5 = 12 equals x5.
     */
    public static final int indexa5 = 5;
    /**
     * Suffix-6 values continue after Z5 = 40: a6 = 41 up to n6 = 54, one per letter.
     */
    public static final int indexa6 = 41;
    public static final int indexb1 = 0;
    public static final int indexb3 = 3;
    public static final int indexb5 = 6;
    public static final int indexb6 = 42;
    public static final int indexc0 = 0;
    public static final int indexc1 = 1;
    public static final int indexc3 = 4;
    public static final int indexc5 = 7;
    public static final int indexc6 = 43;
    public static final int indexd0 = 1;
    public static final int indexd3 = 5;
    public static final int indexd5 = 8;
    public static final int indexd6 = 44;
    public static final int indexe0 = 2;
    public static final int indexe1 = 0;
    public static final int indexe3 = 6;
    public static final int indexe5 = 9;
    public static final int indexe6 = 45;
    public static final int indexf0 = 3;
    public static final int indexf1 = 1;
    public static final int indexf3 = 7;
    public static final int indexf5 = 10;
    public static final int indexf6 = 46;
    public static final int indexg0 = 4;
    public static final int indexg1 = 2;
    public static final int indexg3 = 8;
    /**
     * g4 = 0 is the only suffix-4 constant between Z4 and m4, and it shares 0 with m4, p4, D4 and
     * V4.
     */
    public static final int indexg4 = 0;
    public static final int indexg5 = 12;
    public static final int indexg6 = 47;
    public static final int indexh0 = 5;
    public static final int indexh3 = 9;
    public static final int indexh5 = 14;
    public static final int indexh6 = 48;
    public static final int indexi0 = 6;
    public static final int indexi6 = 49;
    public static final int indexj0 = 7;
    /**
     * j3 through p3 run from 0 to 6. q3 then jumps to 10 and r3 = 11, so 7, 8 and 9 appear in no
     * lowercase suffix-3 constant after h3.
     */
    public static final int indexj3 = 0;
    /**
     * j5 and l5 are both 0. The one-per-letter chain that reaches z5 = 14 starts at l5, not j5.
     */
    public static final int indexj5 = 0;
    public static final int indexj6 = 50;
    public static final int indexk0 = 8;
    public static final int indexk3 = 1;
    public static final int indexk6 = 51;
    public static final int indexl = 0;
    public static final int indexl0 = 9;
    public static final int indexl3 = 2;
    public static final int indexl5 = 0;
    public static final int indexl6 = 52;
    public static final int indexm = 1;
    public static final int indexm0 = 10;
    public static final int indexm3 = 3;
    public static final int indexm4 = 0;
    public static final int indexm5 = 1;
    public static final int indexm6 = 53;
    public static final int indexn = 2;
    public static final int indexn0 = 11;
    public static final int indexn3 = 4;
    public static final int indexn5 = 2;
    public static final int indexn6 = 54;
    public static final int indexo = 3;
    public static final int indexo0 = 12;
    public static final int indexo3 = 5;
    public static final int indexo5 = 3;
    /**
     * Jumps from n6 = 54 to 57, so no suffix-6 constant holds 55 or 56. The chain then runs p6 =
     * 58 to v6 = 64, the largest value of any constant here.
     */
    public static final int indexo6 = 57;
    public static final int indexp = 4;
    public static final int indexp0 = 13;
    /**
     * p2 = 0 stands apart. r2 through z2 form the chain 0 to 8, for example v2 = 4, so p2 and r2
     * share 0.
     */
    public static final int indexp2 = 0;
    public static final int indexp3 = 6;
    /**
     * p4 through y4 hold 0 to 9, one per letter, for example t4 = 4. m4 above also holds 0, so p4
     * and m4 are equal.
     */
    public static final int indexp4 = 0;
    public static final int indexp5 = 4;
    public static final int indexp6 = 58;
    public static final int indexq = 5;
    public static final int indexq0 = 14;
    public static final int indexq3 = 10;
    public static final int indexq4 = 1;
    public static final int indexq5 = 5;
    public static final int indexq6 = 59;
    public static final int indexr = 6;
    public static final int indexr0 = 15;
    public static final int indexr2 = 0;
    public static final int indexr3 = 11;
    public static final int indexr4 = 2;
    public static final int indexr5 = 6;
    public static final int indexr6 = 60;
    public static final int indexs = 7;
    public static final int indexs0 = 16;
    public static final int indexs2 = 1;
    public static final int indexs4 = 3;
    public static final int indexs5 = 7;
    public static final int indexs6 = 61;
    public static final int indext0 = 17;
    public static final int indext2 = 2;
    /**
     * The pairs t3, u3 and w3, x3 each restart at 0 and 1, and z3 = 0 stands alone. So these names
     * carry only the values 0 and 1.
     */
    public static final int indext3 = 0;
    public static final int indext4 = 4;
    public static final int indext5 = 8;
    public static final int indext6 = 62;
    public static final int indexu0 = 18;
    public static final int indexu2 = 3;
    public static final int indexu3 = 1;
    public static final int indexu4 = 5;
    public static final int indexu5 = 9;
    public static final int indexu6 = 63;
    public static final int indexv = 0;
    public static final int indexv0 = 19;
    /**
     * Lowercase suffix-1 constants come in short restarting runs: b1, c1 = 0, 1; e1, f1, g1 = 0,
     * 1, 2; v1, w1 = 0, 1; y1, z1 = 0, 1.
     */
    public static final int indexv1 = 0;
    public static final int indexv2 = 4;
    public static final int indexv4 = 6;
    public static final int indexv5 = 10;
    public static final int indexv6 = 64;
    public static final int indexw = 1;
    public static final int indexw0 = 20;
    public static final int indexw1 = 1;
    public static final int indexw2 = 5;
    public static final int indexw3 = 0;
    public static final int indexw4 = 7;
    public static final int indexw5 = 11;
    public static final int indexx0 = 21;
    public static final int indexx2 = 6;
    public static final int indexx3 = 1;
    public static final int indexx4 = 8;
    public static final int indexx5 = 12;
    /**
     * Restarts at 0 after v6 = 64, with y6 = 1 and z6 = 2 following. So x6 shares 0 with many
     * other constants.
     */
    public static final int indexx6 = 0;
    public static final int indexy0 = 22;
    public static final int indexy1 = 0;
    public static final int indexy2 = 7;
    public static final int indexy4 = 9;
    public static final int indexy5 = 13;
    public static final int indexy6 = 1;
    public static final int indexz0 = 23;
    public static final int indexz1 = 1;
    public static final int indexz2 = 8;
    public static final int indexz3 = 0;
    public static final int indexz5 = 14;
    public static final int indexz6 = 2;

    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of any array field. The JVM completes it before any other thread can observe
        // the arrays. layoutAttrs gets 29 entries, positions 0 to 28. Its consecutive run
        // 2130903262 to 2130903267 appears unchanged inside animationAttrs, and five of its values
        // reappear in buttonAttrs.
        layoutAttrs = new int[]{
                2130903111,
                2130903118,
                2130903119,
                2130903262,
                2130903263,
                2130903264,
                2130903265,
                2130903266,
                2130903267,
                2130903355,
                2130903371,
                2130903372,
                2130903399,
                2130903486,
                2130903493,
                2130903499,
                2130903500,
                2130903503,
                2130903514,
                2130903532,
                2130903652,
                2130903740,
                2130903785,
                2130903792,
                2130903793,
                2130903889,
                2130903893,
                2130903983,
                2130903995,
        };

        // A one-element array, so only position 0 is valid. Its value 16842931 is also the first
        // entry of errorAttrs and of cornerAttrs.
        themeAttrs = new int[]{16842931};
        // The single value 16843071 also appears in trackAttrs, scrimAttrs, autoCompleteAttrs,
        // startIconAttrs, actionAttrs and hintAttrs. A change to it here does not carry over to
        // those arrays.
        colorAttrs = new int[]{16843071};
        // new int[0] allocates a real zero-length array, not null. Readers can take its length, 0,
        // or loop over it without a null check, but any element access throws
        // ArrayIndexOutOfBoundsException.
        emptyAttrs = new int[0];

        // Six entries. All but 2130903224 also occur in layoutAttrs, and 2130903224 sits at
        // position 2 between layoutAttrs' first two values and the rest.
        buttonAttrs = new int[]{
                2130903111,
                2130903118,
                2130903224,
                2130903486,
                2130903893,
                2130903995,
        };

        // Two entries, positions 0 and 1, both above 2,130,000,000, with no value from the smaller
        // range.
        dialogAttrs = new int[]{
                2130903419,
                2130903520,
        };

        // Eight entries. 16842994 at position 0 is also in clipAttrs and dialogButtonAttrs.
        editTextAttrs = new int[]{
                16842994,
                2130903165,
                2130903166,
                2130903641,
                2130903642,
                2130903736,
                2130903853,
                2130903855,
        };

        // Six entries, all below 17,000,000. The pair 16843532, 16843533 closes it, as it does in
        // keyAttrs.
        imageAttrs = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533,
        };

        // Two entries. 16843161 at position 1 is also the first entry of progressAttrs and the
        // only entry of carouselAttrs.
        textAttrs = new int[]{
                16842960,
                16843161,
        };

        progressAttrs = new int[]{
                16843161,
                16843849,
                16843850,
                16843851,
        };

        // Eight entries. Its first value 16842964 also opens spacingAttrs, badgeTextAttrs and
        // layoutParamsAttrs.
        viewAttrs = new int[]{
                16842964,
                16843919,
                16844096,
                2130903399,
                2130903420,
                2130903631,
                2130903632,
                2130903883,
        };

        // Four entries: 2130903877, 2130903878, then 2130903880 and 2130903881. The value between
        // them, 2130903879, is not here but is in navigationAttrs.
        menuAttrs = new int[]{
                2130903877,
                2130903878,
                2130903880,
                2130903881,
        };

        spinnerAttrs = new int[]{
                2130903628,
                2130903629,
        };

        switchAttrs = new int[]{
                16843033,
                2130903868,
                2130903981,
                2130903982,
        };

        toolbarAttrs = new int[]{
                16843074,
                2130903977,
                2130903978,
                2130903979,
        };

        // Seven entries, all below 17,000,000. The consecutive run 16843117 to 16843120 fills
        // positions 1 to 4.
        cardAttrs = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667,
        };

        // 21 entries. Its last four values, 2130903467, 2130903476, 2130903933 and 2130903961, are
        // also the last four entries of flowAttrs. Its first value 16842804 also opens cardAttrs,
        // timePickerAttrs and pickerAttrs.
        chipAttrs = new int[]{
                16842804,
                2130903105,
                2130903106,
                2130903107,
                2130903108,
                2130903109,
                2130903383,
                2130903384,
                2130903385,
                2130903386,
                2130903388,
                2130903389,
                2130903390,
                2130903391,
                2130903443,
                2130903467,
                2130903476,
                2130903555,
                2130903634,
                2130903933,
                2130903961,
        };

        // 127 entries. Values 2130903040 to 2130903052 are consecutive at positions 2 to 14.
        // Position 15 holds 2130903054 because 2130903053 is absent here, though colorStateAttrs
        // has it. The array ends with the run 2130904037 to 2130904046.
        materialAttrs = new int[]{
                16842839,
                16842926,
                2130903040,
                2130903041,
                2130903042,
                2130903043,
                2130903044,
                2130903045,
                2130903046,
                2130903047,
                2130903048,
                2130903049,
                2130903050,
                2130903051,
                2130903052,
                2130903054,
                2130903055,
                2130903056,
                2130903057,
                2130903058,
                2130903059,
                2130903060,
                2130903061,
                2130903062,
                2130903063,
                2130903064,
                2130903065,
                2130903066,
                2130903067,
                2130903068,
                2130903069,
                2130903070,
                2130903071,
                2130903072,
                2130903076,
                2130903086,
                2130903087,
                2130903088,
                2130903089,
                2130903104,
                2130903141,
                2130903158,
                2130903159,
                2130903160,
                2130903161,
                2130903162,
                2130903167,
                2130903168,
                2130903180,
                2130903189,
                2130903232,
                2130903233,
                2130903234,
                2130903235,
                2130903236,
                2130903237,
                2130903238,
                2130903245,
                2130903246,
                2130903252,
                2130903277,
                2130903368,
                2130903369,
                2130903370,
                2130903376,
                2130903378,
                2130903393,
                2130903394,
                2130903396,
                2130903397,
                2130903398,
                2130903499,
                2130903512,
                2130903637,
                2130903638,
                2130903639,
                2130903640,
                2130903643,
                2130903644,
                2130903645,
                2130903646,
                2130903647,
                2130903648,
                2130903649,
                2130903650,
                2130903651,
                2130903763,
                2130903764,
                2130903765,
                2130903784,
                2130903786,
                2130903796,
                2130903798,
                2130903799,
                2130903800,
                2130903816,
                2130903817,
                2130903818,
                2130903819,
                2130903865,
                2130903866,
                2130903900,
                2130903944,
                2130903946,
                2130903947,
                2130903948,
                2130903950,
                2130903951,
                2130903952,
                2130903953,
                2130903956,
                2130903957,
                2130903997,
                2130903998,
                2130903999,
                2130904000,
                2130904028,
                2130904037,
                2130904038,
                2130904039,
                2130904040,
                2130904041,
                2130904042,
                2130904043,
                2130904044,
                2130904045,
                2130904046,
        };

        // Seven entries. The last, 2130904027, is the only one above 2130904000.
        sheetAttrs = new int[]{
                2130903112,
                2130903122,
                2130903124,
                2130903501,
                2130903685,
                2130903745,
                2130904027,
        };

        // Nine entries. 16843065 at position 0 is the only value below 17,000,000, and the last
        // three are 2130904007, 2130904010 and 2130904012.
        drawerAttrs = new int[]{
                16843065,
                2130903491,
                2130903515,
                2130903696,
                2130903843,
                2130903845,
                2130904007,
                2130904010,
                2130904012,
        };

        // Eleven entries. The closing three, 2130903756, 2130903758 and 2130903759, are also the
        // first three of sizeAttrs, and all three occur in menuItemAttrs.
        prefixAttrs = new int[]{
                2130903120,
                2130903399,
                2130903431,
                2130903432,
                2130903433,
                2130903434,
                2130903435,
                2130903494,
                2130903756,
                2130903758,
                2130903759,
        };

        // A one-element array; position 0 is its only valid index.
        thumbAttrs = new int[]{2130903527};

        // 18 entries. All four values of sizeAttrs appear here, and it ends with the pair
        // 2130903822, 2130903825 that makes up scrollViewAttrs.
        menuItemAttrs = new int[]{
                16843039,
                16843840,
                2130903120,
                2130903131,
                2130903132,
                2130903133,
                2130903134,
                2130903135,
                2130903137,
                2130903138,
                2130903139,
                2130903481,
                2130903756,
                2130903758,
                2130903759,
                2130903762,
                2130903822,
                2130903825,
        };

        tabAttrs = new int[]{2130903092};

        // 13 entries. 2130903268, 2130903269, 2130903271, 2130903272 and 2130903274 also appear in
        // typefaceAttrs, but here 2130903270 and 2130903273 are left out. So positions differ
        // between the two arrays from the third of those values onward.
        trackAttrs = new int[]{
                16843071,
                16843072,
                2130903171,
                2130903172,
                2130903173,
                2130903175,
                2130903176,
                2130903177,
                2130903268,
                2130903269,
                2130903271,
                2130903272,
                2130903274,
        };

        // 42 entries. Seven values below 17,000,000 fill positions 0 to 6, so the first larger
        // value, 2130903183, is at position 7.
        timePickerAttrs = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130903183,
                2130903184,
                2130903187,
                2130903188,
                2130903190,
                2130903191,
                2130903192,
                2130903194,
                2130903195,
                2130903196,
                2130903197,
                2130903198,
                2130903199,
                2130903200,
                2130903205,
                2130903206,
                2130903207,
                2130903209,
                2130903217,
                2130903218,
                2130903219,
                2130903220,
                2130903221,
                2130903222,
                2130903223,
                2130903411,
                2130903492,
                2130903504,
                2130903508,
                2130903807,
                2130903822,
                2130903825,
                2130903850,
                2130903958,
                2130903962,
        };

        // Seven entries. It contains 2130903820 and 2130903857 from badgeAttrs, but not
        // badgeAttrs' first value 2130903181.
        snackbarAttrs = new int[]{
                2130903182,
                2130903201,
                2130903202,
                2130903203,
                2130903820,
                2130903856,
                2130903857,
        };

        // Three entries; positions 0 to 2 are valid.
        datePickerAttrs = new int[]{
                2130903516,
                2130903518,
                2130903519,
        };

        radioAttrs = new int[]{
                2130903213,
                2130903216,
        };

        numberPickerAttrs = new int[]{
                2130903214,
                2130903677,
                2130903821,
        };

        // 18 entries. The consecutive run 2130903422 to 2130903428 fills positions 3 to 9.
        searchAttrs = new int[]{
                2130903228,
                2130903229,
                2130903275,
                2130903422,
                2130903423,
                2130903424,
                2130903425,
                2130903426,
                2130903427,
                2130903428,
                2130903689,
                2130903811,
                2130903813,
                2130903884,
                2130903983,
                2130903985,
                2130903986,
                2130903996,
        };

        endIconAttrs = new int[]{
                2130903564,
                2130903565,
        };

        // Three entries. Its first value, 16843173, is also the first entry of stateAttrs.
        swipeAttrs = new int[]{
                16843173,
                16843551,
                2130903093,
        };

        // Four entries. 16843015 at position 0 precedes three values above 2,130,000,000.
        listAttrs = new int[]{
                16843015,
                2130903163,
                2130903169,
                2130903170,
        };

        // 110 entries. The run 2130903566 to 2130903607 is unbroken and is followed by 2130903609,
        // 2130903610, then 2130903614 to 2130903619. The array closes with 2130904016, 2130904018
        // and 2130904029.
        scrimAttrs = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903096,
                2130903126,
                2130903127,
                2130903128,
                2130903179,
                2130903257,
                2130903258,
                2130903382,
                2130903447,
                2130903448,
                2130903449,
                2130903450,
                2130903451,
                2130903452,
                2130903453,
                2130903454,
                2130903455,
                2130903456,
                2130903457,
                2130903458,
                2130903459,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903566,
                2130903567,
                2130903568,
                2130903569,
                2130903570,
                2130903571,
                2130903572,
                2130903573,
                2130903574,
                2130903575,
                2130903576,
                2130903577,
                2130903578,
                2130903579,
                2130903580,
                2130903581,
                2130903582,
                2130903583,
                2130903584,
                2130903585,
                2130903586,
                2130903587,
                2130903588,
                2130903589,
                2130903590,
                2130903591,
                2130903592,
                2130903593,
                2130903594,
                2130903595,
                2130903596,
                2130903597,
                2130903598,
                2130903599,
                2130903600,
                2130903601,
                2130903602,
                2130903603,
                2130903604,
                2130903605,
                2130903606,
                2130903607,
                2130903609,
                2130903610,
                2130903614,
                2130903615,
                2130903616,
                2130903617,
                2130903618,
                2130903619,
                2130903721,
                2130903722,
                2130903771,
                2130903778,
                2130904016,
                2130904018,
                2130904029,
        };

        // 91 entries, sharing the long 2130903447 to 2130903619 stretch with scrimAttrs. Its final
        // entry, 2130903626, is its largest value.
        autoCompleteAttrs = new int[]{
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843840,
                2130903126,
                2130903127,
                2130903128,
                2130903179,
                2130903254,
                2130903257,
                2130903258,
                2130903447,
                2130903448,
                2130903449,
                2130903450,
                2130903451,
                2130903452,
                2130903453,
                2130903454,
                2130903455,
                2130903456,
                2130903457,
                2130903458,
                2130903459,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903557,
                2130903566,
                2130903567,
                2130903568,
                2130903569,
                2130903570,
                2130903571,
                2130903572,
                2130903573,
                2130903574,
                2130903575,
                2130903576,
                2130903577,
                2130903578,
                2130903579,
                2130903580,
                2130903581,
                2130903582,
                2130903583,
                2130903584,
                2130903585,
                2130903586,
                2130903587,
                2130903588,
                2130903589,
                2130903590,
                2130903591,
                2130903592,
                2130903593,
                2130903594,
                2130903595,
                2130903596,
                2130903597,
                2130903598,
                2130903599,
                2130903600,
                2130903601,
                2130903602,
                2130903603,
                2130903604,
                2130903605,
                2130903606,
                2130903607,
                2130903609,
                2130903610,
                2130903614,
                2130903615,
                2130903616,
                2130903617,
                2130903618,
                2130903619,
                2130903626,
        };

        // Two entries. The first, 2130903260, is at position 0 and the second at position 1.
        progressBarAttrs = new int[]{
                2130903260,
                2130903782,
        };

        // 112 entries. Compared with scrimAttrs it adds 16843189, 16843190 and 2130903367 and
        // drops 2130904029, so 110 + 3 - 1 = 112. Every shared value after 16843072 sits two
        // positions later than in scrimAttrs.
        startIconAttrs = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903096,
                2130903126,
                2130903127,
                2130903128,
                2130903179,
                2130903257,
                2130903258,
                2130903367,
                2130903382,
                2130903447,
                2130903448,
                2130903449,
                2130903450,
                2130903451,
                2130903452,
                2130903453,
                2130903454,
                2130903455,
                2130903456,
                2130903457,
                2130903458,
                2130903459,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903566,
                2130903567,
                2130903568,
                2130903569,
                2130903570,
                2130903571,
                2130903572,
                2130903573,
                2130903574,
                2130903575,
                2130903576,
                2130903577,
                2130903578,
                2130903579,
                2130903580,
                2130903581,
                2130903582,
                2130903583,
                2130903584,
                2130903585,
                2130903586,
                2130903587,
                2130903588,
                2130903589,
                2130903590,
                2130903591,
                2130903592,
                2130903593,
                2130903594,
                2130903595,
                2130903596,
                2130903597,
                2130903598,
                2130903599,
                2130903600,
                2130903601,
                2130903602,
                2130903603,
                2130903604,
                2130903605,
                2130903606,
                2130903607,
                2130903609,
                2130903610,
                2130903614,
                2130903615,
                2130903616,
                2130903617,
                2130903618,
                2130903619,
                2130903721,
                2130903722,
                2130903771,
                2130903778,
                2130904016,
                2130904018,
        };

        headerAttrs = new int[]{
                2130903551,
                2130903882,
        };

        // Seven entries. The opening 16842931 matches themeAttrs, and 2130903608 sits among values
        // that scrimAttrs also carries.
        errorAttrs = new int[]{
                16842931,
                2130903561,
                2130903562,
                2130903563,
                2130903608,
                2130903620,
                2130903621,
        };

        // Nine entries. 2130903349 to 2130903354 are consecutive, then 2130903356 and 2130903357
        // follow. 2130903355 is not here but is in layoutAttrs.
        cutoutAttrs = new int[]{
                2130903103,
                2130903349,
                2130903350,
                2130903351,
                2130903352,
                2130903353,
                2130903354,
                2130903356,
                2130903357,
        };

        // Eight entries, all above 2,130,000,000, from 2130903101 up to 2130903965.
        dragAttrs = new int[]{
                2130903101,
                2130903102,
                2130903125,
                2130903231,
                2130903387,
                2130903480,
                2130903864,
                2130903965,
        };

        marginAttrs = new int[]{
                2130903227,
                2130903399,
                2130903429,
                2130903492,
                2130903850,
                2130903854,
        };

        focusAttrs = new int[]{
                2130903129,
                2130903130,
        };

        // 17 entries. It shares 2130903120 and 2130903121 with alignAttrs and ends with
        // 2130904024.
        expandAttrs = new int[]{
                16842766,
                2130903120,
                2130903121,
                2130903140,
                2130903399,
                2130903411,
                2130903436,
                2130903437,
                2130903492,
                2130903502,
                2130903687,
                2130903791,
                2130903807,
                2130903822,
                2130903825,
                2130903850,
                2130904024,
        };

        // Its only value, 2130903129, is also position 0 of focusAttrs.
        selectorAttrs = new int[]{2130903129};

        hoverAttrs = new int[]{
                2130903541,
                2130903635,
        };

        // Seven consecutive values, 2130903468 to 2130903474. The next value up, 2130903475,
        // appears in compatAttrs instead.
        paddingAttrs = new int[]{
                2130903468,
                2130903469,
                2130903470,
                2130903471,
                2130903472,
                2130903473,
                2130903474,
        };

        // Ten entries: five values below 17,000,000 at positions 0 to 4, then five above, ending
        // at 2130904023.
        compatAttrs = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130903466,
                2130903475,
                2130903476,
                2130903477,
                2130904023,
        };

        pressAttrs = new int[]{
                16843017,
                16843264,
                2130903478,
        };

        // Twelve entries, all below 17,000,000. It ends with the consecutive run 16844048 to
        // 16844051.
        dividerAttrs = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051,
        };

        stateAttrs = new int[]{
                16843173,
                16844052,
        };

        // Nine entries. 2130903808 to 2130903810 are consecutive at positions 5 to 7, and
        // 2130904031 closes the array.
        bottomSheetAttrs = new int[]{
                2130903095,
                2130903157,
                2130903276,
                2130903346,
                2130903754,
                2130903808,
                2130903809,
                2130903810,
                2130904031,
        };

        sizeAttrs = new int[]{
                2130903756,
                2130903758,
                2130903759,
                2130903762,
        };

        // 18 entries. elevationAttrs and selectedAttrs share 16 of them; this array alone also has
        // 16843552 and 16843553, at positions 1 and 2.
        checkedAttrs = new int[]{
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903348,
                2130903479,
                2130903721,
                2130903723,
                2130904016,
                2130904018,
        };

        // 20 entries: the 16 values shared with selectedAttrs, then 2130904033 to 2130904036.
        // selectedAttrs ends one lower, at 2130904032 to 2130904035, so the two differ only in
        // their final four positions.
        elevationAttrs = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903348,
                2130903479,
                2130903721,
                2130903723,
                2130904016,
                2130904018,
                2130904033,
                2130904034,
                2130904035,
                2130904036,
        };

        // Twelve entries. 2130903773 to 2130903776 are consecutive at positions 6 to 9.
        weightAttrs = new int[]{
                2130903348,
                2130903382,
                2130903479,
                2130903549,
                2130903723,
                2130903771,
                2130903773,
                2130903774,
                2130903775,
                2130903776,
                2130903858,
                2130904016,
        };

        // 20 entries. Its tail 2130904032 to 2130904035 starts one value below elevationAttrs'
        // tail, so position 16 holds 2130904032 here but 2130904033 there.
        selectedAttrs = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903348,
                2130903479,
                2130903721,
                2130903723,
                2130904016,
                2130904018,
                2130904032,
                2130904033,
                2130904034,
                2130904035,
        };

        // Ten entries. The last three, 2130904020 to 2130904022, are consecutive.
        insetAttrs = new int[]{
                2130903479,
                2130903723,
                2130903724,
                2130903725,
                2130903747,
                2130903749,
                2130903750,
                2130904020,
                2130904021,
                2130904022,
        };

        // 68 entries. The run from 2130903566 skips 2130903597, which tabLayoutAttrs does hold, so
        // each value after 2130903596 sits one position earlier than it would with that value
        // present.
        orientationAttrs = new int[]{
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130903126,
                2130903127,
                2130903128,
                2130903179,
                2130903257,
                2130903258,
                2130903566,
                2130903567,
                2130903568,
                2130903569,
                2130903570,
                2130903571,
                2130903572,
                2130903573,
                2130903574,
                2130903575,
                2130903576,
                2130903577,
                2130903578,
                2130903579,
                2130903580,
                2130903581,
                2130903582,
                2130903583,
                2130903584,
                2130903585,
                2130903586,
                2130903587,
                2130903588,
                2130903589,
                2130903590,
                2130903591,
                2130903592,
                2130903593,
                2130903594,
                2130903595,
                2130903596,
                2130903598,
                2130903599,
                2130903600,
                2130903601,
                2130903602,
                2130903603,
                2130903604,
                2130903605,
                2130903606,
                2130903607,
                2130903609,
                2130903610,
                2130903614,
                2130903615,
                2130903616,
                2130903617,
                2130903618,
                2130903619,
                2130903686,
                2130903691,
                2130903695,
                2130903699,
        };

        // Nine entries: five below 17,000,000, including the run 16843046 to 16843048, then four
        // above.
        multiChoiceAttrs = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130903372,
                2130903377,
                2130903692,
                2130903849,
        };

        cornerAttrs = new int[]{
                16842931,
                16842996,
                16842997,
                16843137,
        };

        visibilityAttrs = new int[]{
                2130903513,
                2130903517,
        };

        preferenceAttrs = new int[]{
                16843436,
                16843437,
        };

        gravityAttrs = new int[]{
                2130903113,
                2130903114,
                2130903115,
                2130903116,
        };

        // Five consecutive values, 2130903654 to 2130903658, at positions 0 to 4.
        directionAttrs = new int[]{
                2130903654,
                2130903655,
                2130903656,
                2130903657,
                2130903658,
        };

        scaleAttrs = new int[]{16843296};

        // 21 entries. Positions 1 to 4 hold 16843191 to 16843194, the same four values that open
        // wrapAttrs. 2130903284 is here, the value that chainAttrs skips.
        spacingAttrs = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130903120,
                2130903121,
                2130903284,
                2130903399,
                2130903503,
                2130903505,
                2130903506,
                2130903507,
                2130903509,
                2130903510,
                2130903807,
                2130903822,
                2130903825,
                2130903885,
                2130903886,
        };

        badgeAttrs = new int[]{
                2130903181,
                2130903820,
                2130903857,
        };

        // Ten entries. 16843277 is the only value below 17,000,000, and 2130904047 to 2130904049
        // end the array.
        shadowAttrs = new int[]{
                16843277,
                2130903358,
                2130903359,
                2130903360,
                2130903361,
                2130903744,
                2130903797,
                2130904047,
                2130904048,
                2130904049,
        };

        wrapAttrs = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130903525,
                2130903534,
                2130903535,
                2130903542,
                2130903543,
                2130903547,
        };

        // Twelve entries. It holds 2130903879, the value menuAttrs lacks between 2130903878 and
        // 2130903880.
        navigationAttrs = new int[]{
                16843237,
                2130903174,
                2130903183,
                2130903185,
                2130903186,
                2130903187,
                2130903807,
                2130903822,
                2130903825,
                2130903879,
                2130903885,
                2130903886,
        };

        sliderAttrs = new int[]{
                2130903169,
                2130904025,
        };

        rippleAttrs = new int[]{
                2130903169,
                2130904025,
        };

        // The pair 2130903822, 2130903825 also appears, adjacent and in this order, in
        // menuItemAttrs, timePickerAttrs, expandAttrs, spacingAttrs, navigationAttrs,
        // typefaceAttrs, badgeTextAttrs and actionAttrs.
        scrollViewAttrs = new int[]{
                2130903822,
                2130903825,
        };

        // Three entries. It differs from pickerAttrs only at position 0: 16843958 here against
        // 16842804 there. Positions 1 and 2 match.
        checkboxAttrs = new int[]{
                16843958,
                16844159,
                2130903634,
        };

        pickerAttrs = new int[]{
                16842804,
                16844159,
                2130903634,
        };

        radiusAttrs = new int[]{
                2130903215,
                2130903550,
        };

        tooltipAttrs = new int[]{
                2130903739,
                2130903890,
                2130903984,
        };

        iconAttrs = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232,
        };

        // 23 entries. It holds 2130903053, which materialAttrs skips, and ends with 2130904002.
        colorStateAttrs = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130903053,
                2130903073,
                2130903075,
                2130903094,
                2130903261,
                2130903509,
                2130903510,
                2130903746,
                2130903844,
                2130904002,
        };

        // Nine entries. 16843052 to 16843057 are consecutive at positions 1 to 6.
        borderAttrs = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130903790,
                2130903887,
        };

        // Six consecutive values, 2130903700 to 2130903705, so the entry at position p equals
        // 2130903700 + p.
        strokeWidthAttrs = new int[]{
                2130903700,
                2130903701,
                2130903702,
                2130903703,
                2130903704,
                2130903705,
        };

        rangeAttrs = new int[]{
                2130903096,
                2130903382,
                2130903720,
                2130903722,
                2130903771,
                2130904016,
        };

        backgroundAttrs = new int[]{
                2130903748,
                2130903751,
        };

        alphaAttrs = new int[]{
                2130903099,
                2130903347,
                2130903557,
                2130903706,
                2130903721,
                2130903851,
        };

        tintAttrs = new int[]{
                2130903362,
                2130903558,
        };

        animatorAttrs = new int[]{
                2130903930,
                2130903931,
                2130903932,
        };

        foregroundAttrs = new int[]{
                2130903120,
                2130903399,
                2130903524,
                2130903529,
                2130903530,
                2130903533,
                2130903545,
                2130903546,
                2130903547,
                2130903554,
                2130903693,
        };

        durationAttrs = new int[]{
                2130903485,
                2130903694,
        };

        // 23 entries. 2130903534 to 2130903540 are consecutive at positions 11 to 17, and the
        // array ends with the 2130903822, 2130903825 pair.
        badgeTextAttrs = new int[]{
                16842964,
                16842973,
                16843039,
                2130903399,
                2130903485,
                2130903524,
                2130903526,
                2130903528,
                2130903529,
                2130903530,
                2130903531,
                2130903534,
                2130903535,
                2130903536,
                2130903537,
                2130903538,
                2130903539,
                2130903540,
                2130903544,
                2130903547,
                2130903693,
                2130903822,
                2130903825,
        };

        textInputAttrs = new int[]{
                2130903212,
                2130903929,
        };

        // Twelve entries. It opens with 2130903379 to 2130903381 and closes with 2130904003 to
        // 2130904005.
        ellipsisAttrs = new int[]{
                2130903379,
                2130903380,
                2130903381,
                2130903633,
                2130903682,
                2130903690,
                2130903726,
                2130903743,
                2130903752,
                2130904003,
                2130904004,
                2130904005,
        };

        easingAttrs = new int[]{
                16843126,
                16843465,
                2130903753,
        };

        shapeAttrs = new int[]{2130903876};

        // Five entries. It contains 2130903597, the value orientationAttrs leaves out.
        tabLayoutAttrs = new int[]{
                16842972,
                16843551,
                2130903597,
                2130903721,
                2130904029,
        };

        counterAttrs = new int[]{2130903677};

        delayAttrs = new int[]{
                2130903697,
                2130904026,
        };

        contentAttrs = new int[]{
                2130903755,
                2130903761,
        };

        // Twelve entries. 2130903438 to 2130903442 are consecutive at positions 3 to 7.
        gradientAttrs = new int[]{
                16842948,
                16842987,
                16842993,
                2130903438,
                2130903439,
                2130903440,
                2130903441,
                2130903442,
                2130903559,
                2130903806,
                2130903863,
                2130903869,
        };

        fragmentAttrs = new int[]{2130903521};

        textAppearanceAttrs = new int[]{2130903136};

        // 17 entries. 16843296 at position 2 is also the only entry of scaleAttrs.
        strokeAttrs = new int[]{
                16842970,
                16843039,
                16843296,
                16843364,
                2130903217,
                2130903253,
                2130903363,
                2130903482,
                2130903511,
                2130903556,
                2130903794,
                2130903795,
                2130903814,
                2130903815,
                2130903888,
                2130903897,
                2130904030,
        };

        // Ten entries: 2130903279 to 2130903283, then 2130903285 to 2130903289. From position 5
        // on, entry p equals 2130903280 + p.
        chainAttrs = new int[]{
                2130903279,
                2130903280,
                2130903281,
                2130903282,
                2130903283,
                2130903285,
                2130903286,
                2130903287,
                2130903288,
                2130903289,
        };

        // Eleven entries. Positions 0 to 6 hold the consecutive run 2130903268 to 2130903274, of
        // which trackAttrs has only five values.
        typefaceAttrs = new int[]{
                2130903268,
                2130903269,
                2130903270,
                2130903271,
                2130903272,
                2130903273,
                2130903274,
                2130903822,
                2130903825,
                2130903885,
                2130903886,
        };

        // 22 entries. Five values below 17,000,000 come first, then runs such as 2130903966 to
        // 2130903970 and 2130904007 to 2130904009.
        calendarAttrs = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130903483,
                2130903484,
                2130903552,
                2130903553,
                2130903966,
                2130903967,
                2130903968,
                2130903969,
                2130903970,
                2130903974,
                2130903975,
                2130903976,
                2130903980,
                2130904007,
                2130904008,
                2130904009,
                2130904011,
        };

        constraintAttrs = new int[]{
                2130903860,
                2130903861,
                2130903862,
        };

        alignAttrs = new int[]{
                16843039,
                2130903074,
                2130903097,
                2130903117,
                2130903120,
                2130903121,
                2130903399,
                2130903683,
        };

        lineAttrs = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130903785,
        };

        motionAttrs = new int[]{
                16842960,
                2130903259,
        };

        keyAttrs = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533,
        };

        carouselAttrs = new int[]{16843161};

        overlayAttrs = new int[]{2130903364};

        // 14 entries. Three values below 17,000,000 lead, and 2130904013, 2130904014 close it.
        themeOverlayAttrs = new int[]{
                16843044,
                16843045,
                16843074,
                2130903852,
                2130903867,
                2130903898,
                2130903899,
                2130903901,
                2130903971,
                2130903972,
                2130903973,
                2130904006,
                2130904013,
                2130904014,
        };

        guidelineAttrs = new int[]{2130904025};

        clipAttrs = new int[]{
                16842754,
                16842994,
                16843087,
        };

        // 26 entries: 2130903902 to 2130903924 gives 23, then 2130903926 to 2130903928 gives 3
        // more, since 2130903925 is not included.
        switchTrackAttrs = new int[]{
                2130903902,
                2130903903,
                2130903904,
                2130903905,
                2130903906,
                2130903907,
                2130903908,
                2130903909,
                2130903910,
                2130903911,
                2130903912,
                2130903913,
                2130903914,
                2130903915,
                2130903916,
                2130903917,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903926,
                2130903927,
                2130903928,
        };

        // 16 entries. Twelve values below 17,000,000 come first, then the four it shares with the
        // end of chipAttrs.
        flowAttrs = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130903467,
                2130903476,
                2130903933,
                2130903961,
        };

        barrierAttrs = new int[]{2130903959};

        // 65 entries, so positions run from 0 to 64. Five values below 17,000,000 precede the
        // rest, and the pair 2130903822, 2130903825 sits just before the closing runs starting at
        // 2130903871.
        actionAttrs = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                2130903146,
                2130903147,
                2130903148,
                2130903149,
                2130903150,
                2130903151,
                2130903152,
                2130903153,
                2130903154,
                2130903155,
                2130903156,
                2130903290,
                2130903291,
                2130903292,
                2130903293,
                2130903294,
                2130903295,
                2130903403,
                2130903404,
                2130903405,
                2130903406,
                2130903407,
                2130903408,
                2130903412,
                2130903413,
                2130903414,
                2130903415,
                2130903416,
                2130903417,
                2130903418,
                2130903421,
                2130903487,
                2130903488,
                2130903489,
                2130903490,
                2130903495,
                2130903496,
                2130903497,
                2130903498,
                2130903766,
                2130903767,
                2130903768,
                2130903769,
                2130903770,
                2130903779,
                2130903780,
                2130903781,
                2130903787,
                2130903788,
                2130903789,
                2130903822,
                2130903825,
                2130903871,
                2130903872,
                2130903873,
                2130903874,
                2130903875,
                2130903894,
                2130903895,
                2130903896,
        };

        fontAttrs = new int[]{
                16842804,
                2130903409,
                2130903410,
        };

        // 30 entries. It contains layoutAttrs' run 2130903262 to 2130903267 at positions 5 to 10,
        // and ends with the run 2130903987 to 2130903994.
        animationAttrs = new int[]{
                16842927,
                16843072,
                2130903164,
                2130903225,
                2130903226,
                2130903262,
                2130903263,
                2130903264,
                2130903265,
                2130903266,
                2130903267,
                2130903652,
                2130903653,
                2130903684,
                2130903693,
                2130903737,
                2130903738,
                2130903785,
                2130903889,
                2130903891,
                2130903892,
                2130903983,
                2130903987,
                2130903988,
                2130903989,
                2130903990,
                2130903991,
                2130903992,
                2130903993,
                2130903994,
        };

        hintAttrs = new int[]{
                16842804,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130903120,
        };

        // Eleven entries, all below 17,000,000: 16843552 to 16843560, then 16843770 and 16843840.
        // Each of them is also in scrimAttrs and checkedAttrs.
        transitionAttrs = new int[]{
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
        };

        // Eleven entries. It closes with 2130904015 and 2130904017, both odd neighbours of values
        // found in scrimAttrs.
        scrollAttrs = new int[]{
                16842960,
                2130903110,
                2130903255,
                2130903256,
                2130903395,
                2130903558,
                2130903718,
                2130903771,
                2130903870,
                2130904015,
                2130904017,
        };

        helperAttrs = new int[]{
                2130903259,
                2130903802,
                2130903803,
                2130903804,
                2130903805,
        };

        // Five entries. 16842752 at position 0 is the smallest value that opens any array in this
        // block.
        searchViewAttrs = new int[]{
                16842752,
                16842970,
                2130903757,
                2130903760,
                2130903963,
        };

        layoutParamsAttrs = new int[]{
                16842964,
                2130903120,
                2130903121,
        };

        // The single value 16842948 is also the first entry of scrimAttrs, autoCompleteAttrs,
        // startIconAttrs, orientationAttrs and gradientAttrs.
        suffixAttrs = new int[]{16842948};

        // The final assignment of the static block. Only after it finishes does the first access
        // that started class initialization see any array. Its three values 16842960, 16842994 and
        // 16842995 are all below 17,000,000.
        dialogButtonAttrs = new int[]{
                16842960,
                16842994,
                16842995,
        };
    }

    /**
     * Has an empty body. Calling it first initializes the class if that has not happened yet, so
     * the static block has already run before the constructor returns.
     */
    public StyleableIds() {
    }
}

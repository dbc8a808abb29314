package team.uptech.motionviews;

public final class R {
	public static final class color {

        public static final int stroke_color = 0x7f0d0053;
	}

	public static final class dimen {

        public static final int stroke_size = 0x7f09008e;
	}
}

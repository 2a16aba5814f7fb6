package de.norsalin.neoreadersdk;

public final class R {
	public static final class attr {
		public static final int aztec = 2130771982;
		public static final int cameratype = 2130771975;
		public static final int datamatrix = 2130771980;
		public static final int debugoverlay = 2130771976;
		public static final int decoders = 2130771978;
		public static final int flash = 2130771977;
		public static final int logo_gravity = 2130771972;
		public static final int logo_marginBottom = 2130771971;
		public static final int logo_marginLeft = 2130771968;
		public static final int logo_marginRight = 2130771969;
		public static final int logo_marginTop = 2130771970;
		public static final int longEdge = 2130771985;
		public static final int one_dimensional = 2130771979;
		public static final int opacity = 2130771986;
		public static final int pdf417 = 2130771983;
		public static final int qr = 2130771981;
		public static final int resolution = 2130771973;
		public static final int scaletype = 2130771974;
		public static final int shortEdge = 2130771984;
	}

	public static final class id {
		public static final int aspect = 2131165205;
		public static final int aztec = 2131165211;
		public static final int back = 2131165209;
		public static final int best_fit = 2131165200;
		public static final int bottom = 2131165195;
		public static final int center = 2131165196;
		public static final int crop = 2131165206;
		public static final int datamatrix = 2131165212;
		public static final int front = 2131165210;
		public static final int full = 2131165207;
		public static final int high = 2131165201;
		public static final int highest = 2131165202;
		public static final int left = 2131165197;
		public static final int low = 2131165203;
		public static final int medium = 2131165204;
		public static final int none = 2131165208;
		public static final int one_dimensional = 2131165213;
		public static final int pdf417 = 2131165214;
		public static final int qr = 2131165215;
		public static final int right = 2131165198;
		public static final int top = 2131165199;
	}

	public static final class styleable {
		public static final int ViewfinderView_logo_marginLeft = 0;
		public static final int ViewfinderView_logo_marginRight = 1;
		public static final int ViewfinderView_logo_marginTop = 2;
		public static final int ViewfinderView_logo_marginBottom = 3;
		public static final int ViewfinderView_logo_gravity = 4;
		public static final int ViewfinderView_resolution = 5;
		public static final int ViewfinderView_scaletype = 6;
		public static final int ViewfinderView_cameratype = 7;
		public static final int ViewfinderView_debugoverlay = 8;
		public static final int ViewfinderView_flash = 9;
		public static final int ViewfinderView_decoders = 10;
		public static final int ViewfinderView_one_dimensional = 11;
		public static final int ViewfinderView_datamatrix = 12;
		public static final int ViewfinderView_qr = 13;
		public static final int ViewfinderView_aztec = 14;
		public static final int ViewfinderView_pdf417 = 15;
		public static final int ViewfinderView_shortEdge = 16;
		public static final int ViewfinderView_longEdge = 17;
		public static final int ViewfinderView_opacity = 18;
		public static final int[] ViewfinderView = { 2130771968, 2130771969,
				2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
				2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
				2130771980, 2130771981, 2130771982, 2130771983, 2130771984,
				2130771985, 2130771986 };
	}
}

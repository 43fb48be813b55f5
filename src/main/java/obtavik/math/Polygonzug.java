/*
 * Builds a chain of legs, each given by a turn angle in degrees, a side and a length. For each leg
 * it keeps the running heading, end coordinates and distance from the start. Both lists begin with
 * a zero entry at the origin, so every appended leg is added to the previous sum. endPunkt reads
 * the last sum.
 */
package obtavik.math;

import java.util.Vector;

public class Polygonzug
{

	public static class Punkt
	{
		public double x = 0;
		public double y = 0;
		public double a = 0;

		/**
		 * Plain Euclidean distance; the a field is ignored.
		 */
		public double abstand(Punkt p)
		{
			double dx = this.x - p.x;
			double dy = this.y - p.y;
			return Math.sqrt(dx * dx + dy * dy);
		}

		@Override
		public String toString()
		{
			return String.format("(%2.1f;%2.1f/%2.1f)", x, y, a);
		};
	}

	public static class Vektor
	{

		private double winkel;
		private boolean winkelRechts;
		private double laenge;

		public Vektor(double winkel, boolean seiteRechts, double laenge)
		{
			this.winkel = winkel;
			winkelRechts = seiteRechts;
			this.laenge = laenge;
		}

		public Vektor()
		{
			winkel = 0;
			winkelRechts = false;
			laenge = 0;
		}

	}

	public static class VektorSumme
	{
		private double winkel = 0;
		private double laenge = 0;
		private double x = 0;
		private double y = 0;

		@Override
		public String toString()
		{
			return String.format("w=%2.1f l=%3.1f x=%3.1f y=%3.1f", winkel, laenge, x, y);
		};

		public static double degToRad(double deg)
		{
			return deg * Math.PI / 180;
		}

		public static double radToDeg(double rad)
		{
			return rad * 180 / Math.PI;
		}

		/**
		 * Copies all four fields into a new object, so add never alters a sum already stored in
		 * the list.
		 */
		public VektorSumme clone()
		{
			VektorSumme neueSumme = new Polygonzug.VektorSumme();
			neueSumme.winkel = winkel;
			neueSumme.laenge = laenge;
			neueSumme.x = x;
			neueSumme.y = y;
			return neueSumme;
		}

		public VektorSumme add(Vektor summand)
		{
			// The new heading is the previous heading plus 180 plus or minus the angle, depending
			// on side, so an angle of 180 continues straight on. Example: from heading 0, a left
			// leg with angle 90 gives heading 90 and adds its length along +y.
			VektorSumme summe = clone();
			double radW;
			if (summand.winkelRechts)
				summe.winkel += (180 + summand.winkel);
			else
				summe.winkel += (180 - summand.winkel);
			// The heading is reduced only once and only above 360; negative headings are kept, and
			// cos and sin treat them the same.
			if (summe.winkel > 360)
				summe.winkel -= 360;
			radW = degToRad(summe.winkel);
			summe.x += summand.laenge * Math.cos(radW);
			summe.y += summand.laenge * Math.sin(radW);
			// laenge is the straight-line distance from the origin to the chain end, not the sum
			// of the leg lengths.
			summe.laenge = Math.sqrt(summe.x * summe.x + summe.y * summe.y);
			return summe;
		}
	}

	private Vector<Vektor> vektoren = new Vector<Vektor>(20, 5);
	private Vector<VektorSumme> vektorsummen = new Vector<VektorSumme>(20, 5);

	public Polygonzug()
	{
		vektoren.add(new Vektor());
		vektorsummen.add(new VektorSumme());
	}

	public void print()
	{
		for (VektorSumme summe : vektorsummen)
			System.out.println(summe.toString());
	}


	public void append(double winkel, boolean seiteRechts, double laenge)
	{
		Vektor neuerVektor = new Vektor(winkel, seiteRechts, laenge);
		int iV = vektoren.size() - 1;
		vektoren.add(neuerVektor);
		// Each new sum is derived from the previous sum, which stays unchanged because add works
		// on a clone.
		vektorsummen.add(vektorsummen.get(iV).add(neuerVektor));
	}

	public void endPunkt(Punkt p)
	{
		// p.a receives the straight distance from the start to the last end point.
		int i = vektorsummen.size() - 1;
		p.x = vektorsummen.get(i).x;
		p.y = vektorsummen.get(i).y;
		p.a = vektorsummen.get(i).laenge;
	}
}

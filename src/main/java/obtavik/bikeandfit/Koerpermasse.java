/*
 * Holds five body segment lengths, where zero marks a missing value: vollstaendig checks that none
 * is zero, and absurd flags proportions where an arm part outgrows the torso or a leg part, or a
 * leg part outgrows the whole arm.
 */
package obtavik.bikeandfit;

public class Koerpermasse {
	
	public float  ok,		// Oberkoerperlaenge
				  oa,		// Oberarm
				  ua,		// Unterarm
				  os,		// Oberschenkel	
				  usf;		// Unterschenkel Fuss
	
	public void clear() {
		ok = 0;
		oa = 0;
		ua = 0;
		os = 0;
		usf = 0;
	}

	public boolean vollstaendig() {
		if ( ok == 0 )
			return false;
		if ( oa == 0 )
			return false;
		if ( ua == 0 )
			return false;
		if ( os == 0 )
			return false;
		if ( usf == 0 )
			return false;

		return true;
	}

	public boolean absurd() {
		if (oa > ok )
			return true;
		if (ua > ok )
			return true;
		if (oa > os )
			return true;
		if (ua > usf )
			return true;

		float arm = ua + oa;
		
		if (os > arm )
			return true;
		
		if (usf > arm )
			return true;

		return false;
	}
}

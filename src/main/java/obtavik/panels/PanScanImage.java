/*
 * Shows a scanned image and lets the user measure the distance between two clicked points in
 * centimetres. Clicks place or move two markers. Once both are set, formMouseClicked converts
 * their pixel offsets to centimetres, rounds to one decimal, reports the value plus a fixed
 * correction to panSitzknochen, and stores the label text and its position. paint then reads that
 * shared state: it draws the image, an extended connecting line with end ticks in XOR mode, the
 * markers and both labels. setImage clears all of this state. A marker counts as unset while both
 * of its coordinates are ≤ 0.
 */
package obtavik.panels;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;

import obtavik.graphics.PositionMarker;
import obtavik.graphics.SimpleMarker;

public class PanScanImage extends JPanel {

    private PanSitzknochen panSitzknochen;
    private Image scanImage;
    private PositionMarker positionMarker1;
    private PositionMarker positionMarker2;
    /**
     * Added to the measured distance both for the value passed to setAbstand and for the
     * "Mitte-Mitte" label.
     */
    private final float korrektur = 3.7f; //cm
    /**
     * The rounded distance without the correction; paint divides by it to size the line extension.
     */
    private float fltAbstand;
    private String strAbstand;
    private String strKorrigiert;
    private int xAbstand;
    private int yAbstand;

    public PanScanImage(PanSitzknochen panSitzknochen, Image image) {
        // With no layout manager, the panel only draws; the image is always painted at 1180×840
        // regardless of the panel size.
        super(null); // Kein Layoutmanager
        this.panSitzknochen = panSitzknochen;
        positionMarker1 = new SimpleMarker(40);
        positionMarker2 = new SimpleMarker(40);
        fltAbstand = 0;
        strAbstand = null;
        xAbstand = 0;
        yAbstand = 0;
        scanImage = image;

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        });

    }

    @Override
    public synchronized void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.drawImage(scanImage, 0, 0, 1180, 840, this);
        // XOR drawing makes the line contrast with whatever part of the scan lies beneath it.
        g2d.setXORMode(Color.ORANGE);

        // Verbindungslinie zeichnen, sobald beide Marker gesetzt sind
        if ((positionMarker1.getX() > 0 || positionMarker1.getY() > 0) && (positionMarker2.getX() > 0 || positionMarker2.getY() > 0)) {
            int x1 = positionMarker1.getX();
            int y1 = positionMarker1.getY();
            int x2 = positionMarker2.getX();
            int y2 = positionMarker2.getY();
            // Gerade an beiden Enden um 1,85 cm verlängern
            float f = 1.85f / fltAbstand;
            // The extension scales each axis by f. For markers 400 px apart horizontally: the
            // distance is 10.1 cm, f = 1.85/10.1 ≈ 0.183, and dx = 73 px ≈ 1.85 cm at 39.5 px/cm.
            int dx = (int) ((x1 > x2 ? x1 - x2 : x2 - x1) * f);
            int dy = (int) ((y1 > y2 ? y1 - y2 : y2 - y1) * f);

            if (x1 < x2) {
                x1 -= dx;
                x2 += dx;
            } else {
                x1 += dx;
                x2 -= dx;
            }
            if (y1 < y2) {
                y1 -= dy;
                y2 += dy;
            } else {
                y1 += dy;
                y2 -= dy;
            }
            g2d.drawLine(x1, y1, x2, y2);

            // Markieren der Enden mit Querstrich
            double ddx = x2 - x1;
            // y is flipped, so that (sin, cos) = (ddy, ddx)/hyp is perpendicular to the line's
            // screen direction; each tick extends d pixels on both sides of an endpoint. If both
            // endpoints coincide, the NaN values cast to 0 and the ticks collapse to a point.
            double ddy = y1 - y2;
            double hyp = Math.sqrt(ddx * ddx + ddy * ddy);
            double sin = ddy / hyp;
            double cos = ddx / hyp;
            // The cast truncates before multiplying: 39.5 px/cm gives d = 117.
            int d = (int) getXPxPcm() * 3; // rechter Winkel 3 cm

            int xa1 = x1 + (int) (sin * d);
            int xa2 = x1 - (int) (sin * d);
            int ya1 = y1 + (int) (cos * d);
            int ya2 = y1 - (int) (cos * d);
            g2d.drawLine(xa1, ya1, xa2, ya2);

            xa1 = x2 + (int) (sin * d);
            xa2 = x2 - (int) (sin * d);
            ya1 = y2 + (int) (cos * d);
            ya2 = y2 - (int) (cos * d);
            g2d.drawLine(xa1, ya1, xa2, ya2);
        }
        g2d.setPaintMode();
        positionMarker1.draw(g2d);
        positionMarker2.draw(g2d);
        // strAbstand is non-null only after a distance has been computed. The plain value is drawn
        // just above the midpoint and the corrected value one text height below it, both centred
        // horizontally.
        if (strAbstand != null) {
            Color color = g2d.getColor();
            g2d.setFont(new Font("Arial Black", Font.BOLD, 16));
            Rectangle2D rect = g2d.getFont().getStringBounds(strAbstand, g2d.getFontRenderContext());
            g2d.setColor(Color.YELLOW);
            int cx = (int) rect.getCenterX();
            int cy = (int) rect.getHeight();
            g2d.drawString(strAbstand, xAbstand - cx, yAbstand - cy / 4);
            rect = g2d.getFont().getStringBounds(strKorrigiert, g2d.getFontRenderContext());
            cx = (int) rect.getCenterX();
            g2d.drawString(strKorrigiert, xAbstand - cx, yAbstand + cy);
            g2d.setColor(color);
        }

    }

    public void setImage(Image image) {
        scanImage = image;
        // (-1, -1) fails the > 0 test in paint and in formMouseClicked, so both markers count as
        // unset until clicked again.
        positionMarker1.moveTo(-1, -1);
        positionMarker2.moveTo(-1, -1);
        fltAbstand = 0;
        strAbstand = null;
        repaint();
    }

    /**
     * The scan is taken to span 29.9 cm horizontally and 21.6 cm vertically; drawn at 1180×840, it
     * shows 39.5 px/cm across.
     */
    private float getXPxPcm() {
        return 1180f / 29.9f;
    }

    /**
     * Vertically the scale is 38.9 px/cm, slightly less than horizontally, so each axis is
     * converted on its own before combining.
     */
    private float getYPxPcm() {
        return 840f / 21.6f;
    }

    private void formMouseClicked(MouseEvent evt) {
        int x = evt.getX();
        int y = evt.getY();
        //Marker hinsetzen
        // Kein Marker vorhanden
        if (positionMarker1.getX() <= 0 && positionMarker1.getY() <= 0) {
            positionMarker1.moveTo(x, y);
        } else // Marker1 vorhanden 
        if (positionMarker2.getX() <= 0 && positionMarker2.getY() <= 0) {
            positionMarker2.moveTo(x, y);
        } else // Beide vorhanden 
        {
            // Den mit der geringeren Entfernung bewegen
            int dX = Math.abs(x - positionMarker1.getX());
            int dY = Math.abs(y - positionMarker1.getY());
            int distSq1 = dX * dX + dY * dY;

            dX = Math.abs(x - positionMarker2.getX());
            dY = Math.abs(y - positionMarker2.getY());
            int distSq2 = dX * dX + dY * dY;
            if (distSq2 < distSq1) {
                positionMarker2.moveTo(evt.getX(), evt.getY());
            } else {
                positionMarker1.moveTo(x, y);
            }
        }

        // Example: markers at (100,200) and (500,200). 400 px / 39.46 = 10.14 cm, which rounds to
        // 10.1; setAbstand receives 13.8, and the labels read "10.1 cm" and "Mitte-Mitte 13.8 cm"
        // in the default locale's format.
        if ((positionMarker1.getX() > 0 || positionMarker1.getY() > 0) && (positionMarker2.getX() > 0 || positionMarker2.getY() > 0)) {
            // Abstand ausrechnen 
            int dX = Math.abs(positionMarker1.getX() - positionMarker2.getX());
            int dY = Math.abs(positionMarker1.getY() - positionMarker2.getY());
            float dXcm = dX / getXPxPcm();
            float dYcm = dY / getYPxPcm();
            float a = (float) Math.sqrt(dXcm * dXcm + dYcm * dYcm);
            NumberFormat fmt = NumberFormat.getNumberInstance(Locale.getDefault());
            if (fmt instanceof DecimalFormat) {
                ((DecimalFormat) fmt).applyPattern("##.#");
            }
            // Math.round(a*10) returns a long; it is cast to float before dividing, so the result
            // keeps one decimal, e.g. 101 → 10.1.
            a = (float) Math.round(a * 10) / 10;
            panSitzknochen.setAbstand(a + korrektur);
            fltAbstand = a;
            strAbstand = fmt.format(a) + " cm";
            strKorrigiert = "Mitte-Mitte " + fmt.format(a + korrektur) + " cm";
            // The label anchor is the midpoint between the markers: the smaller coordinate plus
            // half the span on each axis.
            xAbstand = (positionMarker1.getX() < positionMarker2.getX() ? positionMarker1.getX() : positionMarker2.getX()) + dX / 2;
            yAbstand = (positionMarker1.getY() < positionMarker2.getY() ? positionMarker1.getY() : positionMarker2.getY()) + dY / 2;
        }
        repaint();
    }
}

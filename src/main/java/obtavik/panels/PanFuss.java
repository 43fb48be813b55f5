/*
 * Collects a foot-length value for the customer's measurement. It shows an image area in the
 * centre and, on the right, a white control column with a text field and an O.K. button. Clicking
 * O.K. parses the field with the inherited locale-aware parseFloat and hands the number to the
 * navigator under the key "fusslaenge". The constructor must run super first, because the
 * listeners and the kunde field that initComponents reads are set up there.
 */
package obtavik.panels;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import obtavik.FrmNavigator;
import obtavik.YObtavikSession;
import obtavik.dbobjects.YROKunde;

import projektY.base.YException;
import projektY.swing.YJPanelManager;

public class PanFuss extends PanMessung {

    private JButton cmdLFuss;
    private JTextField fldLFuss;
    private JLabel lblImage;
    private JPanel panControl;
    private JPanel panFill;
    private JScrollPane scrlImage;

    public PanFuss(YObtavikSession session, YROKunde kunde, FrmNavigator frmNavigator) throws YException {
        super(session, kunde, frmNavigator);
        initComponents();
        // Must come after initComponents, since panControl is still null until initComponents
        // creates it.
        YJPanelManager.createPanelManager(panControl, kunde);
    }

    private void initComponents() {
        scrlImage = new JScrollPane();
        lblImage = new JLabel();
        panControl = new JPanel();
        fldLFuss = new JTextField();
        cmdLFuss = new JButton();
        panFill = new JPanel();

        setLayout(new java.awt.BorderLayout());

        lblImage.setText("jLabel2");
        scrlImage.setViewportView(lblImage);

        add(scrlImage, java.awt.BorderLayout.CENTER);

        panControl.setBackground(new java.awt.Color(255, 255, 255));
        // The border title is looked up on kunde, which the super constructor has already stored,
        // so the field is non-null here.
        panControl.setBorder(javax.swing.BorderFactory.createTitledBorder(kunde.getLabel("l_fuss")));
        panControl.setLayout(new java.awt.GridBagLayout());

        // With equal minimum and preferred sizes of 80×19, GridBagLayout keeps the field at that
        // size and does not collapse it when the column is narrow.
        fldLFuss.setMinimumSize(new java.awt.Dimension(80, 19));
        fldLFuss.setName("l_fuss"); // NOI18N
        fldLFuss.setPreferredSize(new java.awt.Dimension(80, 19));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // The 2 px right inset separates the field from the button in the next cell.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        panControl.add(fldLFuss, gridBagConstraints);

        cmdLFuss.setText("O.K.");
        cmdLFuss.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdLFussActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        panControl.add(cmdLFuss, gridBagConstraints);

        // panFill has no content. It sits in row 1 across both columns with weighty 1, so it takes
        // all spare height and keeps the field and button pinned to the top row.
        GroupLayout panFillLayout = new GroupLayout(panFill);
        panFill.setLayout(panFillLayout);
        panFillLayout.setHorizontalGroup(
            panFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 141, Short.MAX_VALUE)
        );
        panFillLayout.setVerticalGroup(
            panFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 275, Short.MAX_VALUE)
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panControl.add(panFill, gridBagConstraints);

        // EAST gets only its preferred width; the CENTER scroll pane receives whatever width
        // remains.
        add(panControl, java.awt.BorderLayout.EAST);
    }

    /**
     * An unparsable entry such as "abc" makes parseFloat throw, and the message is shown in an
     * error dialog instead of reaching the navigator. Under a German locale, "27,5" becomes 27.5.
     */
    private void cmdLFussActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            frmNavigator.setEinsbedingung("fusslaenge", parseFloat(fldLFuss.getText()));
        } catch (YException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }


}

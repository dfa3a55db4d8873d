/*
 * Edits the port list of the wizard's enabled interface in a Swing table whose rows are the PORT
 * nodes under that interface's PORT_WIRING node, so each cell read or write goes straight to a
 * node's name, direction, width, type and is_shared data. initialize builds the columns and
 * editors and registers the table with the wizard. The first "update" seen by process_event loads
 * the rows; after that it relays parent messages and runs validate_port_info, which posts errors
 * (severity 1) and warnings (severity 2) to the frame. The inner signalList holds the role
 * definitions behind automatic role assignment, validation, the role combo box, tooltips and red
 * marking.
 */
package melvalin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import jptf.jptf_2;

import sopc_ptf.sopc_system;

import sopc_wizard.sopc_event;
import sopc_wizard.sopc_message;
import sopc_wizard.sopc_ui;
import sopc_wizard.sopc_ui_frame;
import sopc_wizard.sopc_ui_table;
import sopc_wizard.sopc_wizard_2;

public class sopc_port_table extends sopc_ui_table{
	/*
	 * GENERIC STUFF
	 * 
	 */
	protected final String		COLUMN_STRING_NAME			= "Port Name";
	/**
	 * These header strings, with the Port Name one just above, are also the column keys that
	 * get_cell_data, set_cell_data and is_cell_editable compare against, so changing a header text
	 * changes which branch a cell takes.
	 */
	protected final String		COLUMN_STRING_DIRECTION		= "Direction";
	protected final String		COLUMN_STRING_WIDTH			= "Width";
	protected final String		COLUMN_STRING_ROLE			= "Type";
	protected final String		COLUMN_STRING_SHARED			= "Shared";
	
	/*
	 * VALUES FOR STORING THE PORT ROLES
	 * 
	 */
	protected final String		ROLE_CLK					= "clk";
	/**
	 * Role values are stored as-is in each port's type child and looked up by exact,
	 * case-sensitive match against signalList entries; each _n form is a separate role, not a flag
	 * on the plain one.
	 */
	protected final String		ROLE_RESET					= "reset";
	protected final String		ROLE_RESET_N				= "reset_n";
	protected final String		ROLE_ADDR					= "address";
	protected final String		ROLE_DATA					= "data";
	protected final String		ROLE_BYTEN					= "byteenable";
	protected final String		ROLE_BYTEN_N				= "byteenable_n";
	protected final String		ROLE_WRT					= "write";
	protected final String		ROLE_WRT_N					= "write_n";
	protected final String		ROLE_RD						= "read";
	protected final String		ROLE_RD_N					= "read_n";
	protected final String		ROLE_OUTPUT_EN				= "outputenable";
	protected final String		ROLE_OUTPUT_EN_N			= "outputenable_n";
	protected final String		ROLE_WAIT					= "waitrequest";
	protected final String		ROLE_WAIT_N					= "waitrequest_n";
	protected final String		ROLE_DATA_AVAILABLE			= "dataavailable";
	protected final String		ROLE_DATA_AVAILABLE_N		= "dataavailable_n";
	protected final String		ROLE_EOP					= "endofpacket";
	protected final String		ROLE_EOP_N					= "endofpacket_n";
	protected final String		ROLE_READYFORDATA			= "readyfordata";
	protected final String		ROLE_READYFORDATA_N			= "readyfordata_n";
	protected final String		ROLE_BEGINXFER				= "begintransfer";
	protected final String		ROLE_BEGINXFER_N			= "begintransfer_n";
	protected final String		ROLE_FLUSH					= "flush";
	protected final String		ROLE_READDATAVALID			= "readdatavalid";
	protected final String		ROLE_READDATAVALID_N		= "readdatavalid_n";
	protected final String		ROLE_IRQ_NUMBER				= "irqnumber";
	protected final String		ROLE_WDATA					= "writedata";
	protected final String		ROLE_RDATA					= "readdata";
	protected final String		ROLE_CS						= "chipselect";
	protected final String		ROLE_CS_N					= "chipselect_n";
	protected final String		ROLE_IRQ					= "irq";
	protected final String		ROLE_IRQ_N					= "irq_n";
	protected final String		ROLE_0						= "always0";
	protected final String		ROLE_1						= "always1";
	protected final String		ROLE_EXPORT					= "export";
	
	/*
	 * VALUES FOR THE INPUTS TO THE CUSTOM INSTRUCTIONS
	 * 
	 */
	protected final String		ROLE_CI_DATAA				= "dataa";
	/**
	 * ROLE_CI_CLK and ROLE_CI_RESET hold the same text as ROLE_CLK and ROLE_RESET, so signalList
	 * ends up with two entries each for "clk" and "reset", and a lookup by name returns the
	 * earlier "Any" entry.
	 */
	protected final String		ROLE_CI_DATAB				= "datab";
	protected final String		ROLE_CI_RESULT				= "result";
	protected final String		ROLE_CI_PREFIX				= "prefix";
	protected final String		ROLE_CI_CLK					= "clk";
	protected final String		ROLE_CI_RESET				= "reset";
	protected final String		ROLE_CI_CLK_EN				= "clk_en";
	protected final String		ROLE_CI_START				= "start";
	protected final String		ROLE_CI_DONE				= "done";
	protected final String		ROLE_CI_N					= "n";
	protected final String		ROLE_CI_A					= "a";
	protected final String		ROLE_CI_B					= "b";
	protected final String		ROLE_CI_C					= "c";
	protected final String		ROLE_CI_READRA				= "readra";
	protected final String		ROLE_CI_READRB				= "readrb";
	protected final String		ROLE_CI_WRITERC				= "writerc";
	
	
	/*
	 * VALUES FOR THE AHB Bus
	 * 
	 */
	
	//COMMON TO SLAVES AND MASTERS
	protected final String		ROLE_AHB_SELECT				= "hsel";
	/**
	 * The slave and master groups below only sort the names; the direction each side expects is
	 * held in the signalList entries.
	 */
	protected final String		ROLE_AHB_ADDR				= "haddr";
	protected final String 		ROLE_AHB_WRITE				= "hwrite";
	protected final String 		ROLE_AHB_TRANS				= "htrans";
	protected final String 		ROLE_AHB_SIZE				= "hsize";
	protected final String 		ROLE_AHB_BURST				= "hburst";
	protected final String 		ROLE_AHB_WDATA				= "hwdata";
	protected final String 		ROLE_AHB_MASTER				= "hmaster";
	protected final String 		ROLE_AHB_MASTERLOCK			= "hmastlock";
	
	//SLAVE SPECIFIC
	protected final String 		ROLE_AHB_READYO				= "hreadyo";
	protected final String 		ROLE_AHB_READYI				= "hreadyi";
	protected final String		ROLE_AHB_RESP				= "hresp";
	protected final String 		ROLE_AHB_RDATA				= "hrdata";
	protected final String 		ROLE_AHB_SPLIT				= "hsplit";
	
	//MASTER SPECIFIC
	protected final String		ROLE_AHB_GRANT				= "hgrant";
	protected final String 		ROLE_AHB_BUSREQ				= "hbusreq";
	protected final String 		ROLE_AHB_LOCK				= "hlock";
	protected final String 		ROLE_AHB_PROT				= "hprot";
	protected final String		ROLE_AHB_READY				= "hready";
	
	//C keywords that cannot be used as port names
	static final String[] C_keywords = {
	    "auto",
	    "double",
	    "int",
	    "struct",
	    "break",
	    "else",
	    "long",
	    "switch",
	    "case",
	    "enum",
	    "register",
	    "typedef",
	    "char",
	    "extern",
	    "return",
	    "union",
	    "const",
	    "float",
	    "short",
	    "unsigned",
	    "continue",
	    "for",
	    "signed",
	    "void",
	    "default",
	    "goto",
	    "sizeof",
	    "volatile",
	    "do",
	    "if",
	    "static",
	    "while"
	};
	
	/**
	 * Set in initialize from get_frame(); it also holds m_ptf_module, the module tree that every
	 * WIZARD_SCRIPT_ARGUMENTS path in this class reads and writes.
	 */
	melvalin_2		m_wizard;
	sopc_system				m_system;
	/**
	 * One combo box serves every role cell; port_role_editor empties and refills it each time a
	 * role cell starts editing.
	 */
	JComboBox				m_comboBox;
	/**
	 * When true, set_cell_data returns before writing anything or recording an import event.
	 */
	boolean					m_combo_update;
	/**
	 * Raw message strings from add_message_from_parent; process_event turns each into a frame
	 * message on every call until remove_messages_from_parent clears the list.
	 */
	Vector					m_parent_msg_list;
	/**
	 * Built in initialize after m_nios and m_nios2 are copied, because its constructor reads both
	 * flags.
	 */
	signalList				m_roles;
	/**
	 * Left at the Java default of false by the constructor; the first "update" event sets it and
	 * loads the rows, so the load happens once.
	 */
	boolean					m_first_update_occured;
	/**
	 * Copied from the wizard in initialize; they decide which custom instruction roles exist and
	 * which name rules validate_port_info and set_cell_data apply.
	 */
	boolean					m_nios;
	boolean					m_nios2;
	
	/**
	 * Model column positions fixed by the add order in initialize; -1 until then, and col_shared
	 * stays -1 for custom instructions because that column is not added.
	 */
	int						col_name;
	int						col_dir;
	int						col_width;
	int						col_type;
	int						col_shared;
	
	/**
	 * Sets defaults only; the wizard, role list and columns are filled in by initialize, which
	 * must run before the table is used.
	 */
	public sopc_port_table(){
		col_name		= -1;
		col_dir			= -1;
		col_width		= -1;
		col_type		= -1;
		col_shared		= -1;
		
		m_wizard		= null;
		m_system		= null;
		m_comboBox		= null;
		m_combo_update	= false;
		m_parent_msg_list= new Vector();
		m_roles			= null;		
		m_nios			= true;
		m_nios2			= false;
	}
	
	/***********************************************************************************************
	* PUBLIC VARIABLES/METHODS																	   *
	************************************************************************************************/
	public void initialize(){
		// The inherited setup runs first; the rest of this method uses m_table, m_pane and the
		// base class fonts after it.
		super.initialize();
	
		int col_index;
		
		col_index = 0;
		// The frame is cast to the wizard type, and the wizard gets a back reference to this
		// table.
		m_wizard = (melvalin_2)get_frame();
		m_wizard.m_port_table = this;
		// Copied before signalList is built, because its constructor adds the prefix role only
		// when m_nios is set and the done, n, a, b, c and register field roles only when m_nios2
		// is set.
		m_nios = m_wizard.m_nios;
		m_nios2 = m_wizard.m_nios2;

		//GENERATE THE ROLE LIST
		m_roles = new signalList();
		
		//CONFIGURE THIS COMPONENT
		set_component(m_pane);
		
		//SET THE FONTS TO BE UTILIZED IN THIS TABLE
		m_table.setFont(m_font_prop_plain);
		m_table.getTableHeader().setFont(m_font_prop_plain);
		
		//CONFIGURE THE RENDERER
		m_table.setDefaultRenderer(java.lang.Object.class, new ci_table_renderer());
		
		//ADD THE DIFFERENT COLUMNS TO THE TABLE
		add_column(COLUMN_STRING_NAME);
		// col_index counts in add order, giving name 0, width 1, direction 2, then shared 3 and
		// type 4, or type 3 when the shared column is left out for custom instructions.
		col_name = col_index++;
		
		add_column(COLUMN_STRING_WIDTH);
		col_width = col_index++;
		
		add_column(COLUMN_STRING_DIRECTION);
		col_dir = col_index++;
		
		if(!m_wizard.isCustomInstruction()){
			add_column(COLUMN_STRING_SHARED);
			col_shared = col_index++;
		}
		
		add_column(COLUMN_STRING_ROLE);
		col_type = col_index++;
		
		// Dragging a column edge takes space only from the columns to its right, within the
		// minimum and maximum widths set below.
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		m_table.setPreferredScrollableViewportSize(new Dimension(276, 130));
		
		//CONFIGURE THE PORT NAME COLUMN
		TableColumn column = null;
		// getColumn finds a column by its identifier, which is the header string passed to
		// add_column, so these lookups depend on the same constants.
		column = m_table.getColumn(COLUMN_STRING_NAME);
		column.setMinWidth(50);
		column.setMaxWidth(300);
		column.setPreferredWidth(75);
		
		//CONFIGURE THE PORT WIDTH COLUMN 
		column = m_table.getColumn(COLUMN_STRING_WIDTH);
		column.setMinWidth(16);
		column.setMaxWidth(50);
		column.setPreferredWidth(36);
		
		//CONFIGURE THE DIRECTION COLUMN
		column = m_table.getColumn(COLUMN_STRING_DIRECTION);
		column.setMinWidth(30);
		column.setMaxWidth(75);
		column.setPreferredWidth(51);
		
		//CONFIGURE THE SHARED COLUMN
		if(!m_wizard.isCustomInstruction()){
			// Minimum, maximum and preferred are all 47 pixels, so the check box column keeps one
			// width; check_box_renderer draws its Boolean values.
			column = m_table.getColumn(COLUMN_STRING_SHARED);
			column.setMinWidth(47);
			column.setMaxWidth(47);
			column.setPreferredWidth(47);
			column.setCellRenderer(new check_box_renderer());
		}
		
		//CONFIGURE THE INTERFACE ROLE COLUMN
		column = m_table.getColumn(COLUMN_STRING_ROLE);
		column.setMinWidth(50);
		column.setMaxWidth(300);
		column.setPreferredWidth(75);
		
		//SET THE ROLE CELL EDITOR
		column = m_table.getColumnModel().getColumn(col_type);
		// The role editor is port_role_editor over the shared combo box, so the choices offered
		// depend on the row being edited.
		m_comboBox = new JComboBox();
		m_comboBox.setFont(sopc_ui.m_font_prop_plain);
		column.setCellEditor(new port_role_editor(m_comboBox));
		// A finished role edit posts "update"; a cancelled edit posts nothing.
		column.getCellEditor().addCellEditorListener(new CellEditorListener(){
			public void editingStopped(ChangeEvent e){
				post_event("update");
			}
			
			public void editingCanceled(ChangeEvent e){
			}
		});
		
		//SET THE PORT DIRECTION CELL EDITOR
		column = m_table.getColumnModel().getColumn(col_dir);
		// inout is offered only outside custom instructions; data is the only role whose
		// directions are inout.
		JComboBox combo = new JComboBox();
		combo.addItem("input");
		combo.addItem("output");
		if(!m_wizard.isCustomInstruction()){
			combo.addItem("inout");
		}
		column.setCellEditor(new DefaultCellEditor(combo));
		
		//set the cell editor for the port name
		m_table.getColumnModel().getColumn(col_name).setCellEditor(new text_cell_editor(new JTextField()));
		// Name and width share the text editor type, which starts on one click and writes its
		// value back when its field loses focus.
		m_table.getColumnModel().getColumn(col_width).setCellEditor(new text_cell_editor(new JTextField()));
		
		//attach to the table to watch for events
		m_table.addMouseListener(new port_table_mouse_listener());
	}
	
	/**
	 * The first "update" loads the rows and records Port_Count. Every call, whatever its action,
	 * then refreshes the delete_port action, writes ci_has_prefix when m_nios is set for a custom
	 * instruction, posts the parent messages, adjusts an AHB slave's Address_Width and runs
	 * validate_port_info. A single parent error stops the method before the last two steps.
	 */
	public void process_event(sopc_event event){
		sopc_ui_frame frame = null;
		jptf_2 ports = null;
		jptf_2 enabled_port = null;
		boolean has_error = false;
		
		// Port_Count is taken from the table right after the load; later rows come from add_port
		// and add_default_ports, which add rows themselves.
		if(event.get_action().equals("update") && !m_first_update_occured){
			m_first_update_occured = true;
			get_ports_from_ptf(m_wizard.m_ptf_module);
			m_wizard.m_ptf_module.get_child_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Count").set_data(Integer.toString(get_row_count()));
		}
		
		frame = get_frame();
		
		// delete_port is disabled only when the enabled interface has a PORT_WIRING node with no
		// children; with no enabled interface or no wiring node it stays enabled.
		enabled_port = m_wizard.get_enabled_port();
		ports = null;
		if(enabled_port != null)
			ports = enabled_port.get_child_by_path("PORT_WIRING");
		
		if(ports != null){
			if(ports.get_child_count() == 0){
				frame.set_action_enable("delete_port", false);
			}
			else{
				frame.set_action_enable("delete_port", true);
			}
		}
		else{
			frame.set_action_enable("delete_port", true);
		}
		
		// Decided by port names, not types: any wiring child whose own data, its name, is "prefix"
		// sets ci_has_prefix to "1", otherwise it is written as "0".
		if(m_wizard.isCustomInstruction() && m_nios == true){
			boolean has_prefix = false;
			if(ports != null){
				for(int i = 0; i < ports.get_child_count(); i++){
					if(ports.get_child(i).get_data().equals("prefix"))
						has_prefix = true;
				}
			}
			if(has_prefix)
				m_wizard.m_ptf_module.add_child_data("WIZARD_SCRIPT_ARGUMENTS/ci_has_prefix", "1");
			else
				m_wizard.m_ptf_module.add_child_data("WIZARD_SCRIPT_ARGUMENTS/ci_has_prefix", "0");
		}
		
		// Each message is cut to the text after its "Error:" or "Warning:" tag up to and including
		// the first "!", and every "!" then becomes ".". Example: "Error: bad width! line" gives
		// start 6 and end 17, so the frame shows " bad width." at severity 1. With no "!", end is
		// length-1 and the last character is dropped. "Error:" is tested first, so a message with
		// both tags counts as an error.
		for(int i = 0; i < m_parent_msg_list.size(); i++){
			int start, end;
			int severity;
			String msg = (String)m_parent_msg_list.get(i);
			
			if((start = msg.indexOf("Error:")) >= 0){
				severity = 1;
				start += 6;
				end = msg.indexOf("!", start);
				if(end <= 0)
					end = msg.length() - 1;
				else
					end += 1;
				
				has_error = true;
			}
			else if((start = msg.indexOf("Warning:")) >= 0){
				severity = 2;
				start += 8;
				end = msg.indexOf("!", start);
				if(end <= 0)
					end = msg.length() - 1;
				else
					end += 1;
			}
			else{
				// A message with neither tag is replaced by this fixed error text, which is cut
				// the same way and so loses its final period.
				severity = 1;
				msg = "Unable to parse design files.";
				start = 0;
				end = msg.length()-1;
			}
			
			msg = msg.substring(start, end);
			
			frame.add_message(new sopc_message(severity, msg.replace('!', '.')));
		}
		
		// One parent error skips the address width step and all table validation; warnings alone
		// let both run.
		if(has_error){
			return;
		}
		
		// For AHB slaves, Address_Width follows the haddr port: an empty value takes the port's
		// width, and a set value is lowered to a narrower port. Example: "32" with a 20-bit haddr
		// becomes "20", while "16" stays. An unparseable port width parses as 0, below any
		// positive setting, so its raw text is copied in.
		if(m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type").equals("AHB Slave") &&
				ports != null){
			for(int i = 0; i < ports.get_child_count(); i++){
				jptf_2 port = ports.get_child(i);
				if(port.get_data_by_path("type").equals(ROLE_AHB_ADDR)){
					//the haddr signal was found.  check the width
					jptf_2 address_width_node;
					int port_width = 0;
					int address_width = 0;
					
					address_width_node = m_wizard.m_ptf_module.get_child_by_path("WIZARD_SCRIPT_ARGUMENTS/Address_Width");
					if(address_width_node.get_data().equals(""))
						address_width_node.set_data(port.get_data_by_path("width"));
					else{
						try{ port_width = Integer.parseInt(port.get_data_by_path("width")); }catch(Exception e){ port_width = 0; }
						try{ address_width= Integer.parseInt(address_width_node.get_data()); }catch(Exception e){ address_width = 0; }
						
						if(port_width < address_width)
							address_width_node.set_data(port.get_data_by_path("width"));
					}
				}
			}
		}
		
		// Validation is skipped while the table has no rows.
		if(m_table_model.getRowCount() > 0)
			validate_port_info(frame);
	}
	
	public int get_row_count(){
		return m_table.getRowCount();
	}
	
	/**
	 * indexOf returns the first equal entry, so adding a message that is already listed returns
	 * the earlier index while the list still grows by one.
	 */
	public int add_message_from_parent(String message){
		m_parent_msg_list.add(message);
		return m_parent_msg_list.indexOf(message);
	}
	
	/**
	 * This is the only way messages leave the list; until it is called, every process_event call
	 * posts all stored messages again.
	 */
	public void remove_messages_from_parent(){
		m_parent_msg_list.clear();
	}
	
	/**
	 * Interface-specific rules come first: custom instructions by port name, AHB masters and
	 * slaves by role, and any other port type by data width. Every interface then gets the
	 * positive-width, role, C-identifier and duplicate-name checks. The last interface branch also
	 * writes Imported_Wait, so a call changes the module tree. Nothing is checked when the wizard
	 * reports no ports.
	 */
	public void validate_port_info(sopc_ui_frame frame){
		if(!m_wizard.portsExist())
			return;
		
		String port_name_string = "";
		boolean bad_port_name = false;
		String port_type = m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type");
		if(m_wizard.isCustomInstruction()){
			String data_width = "";
			// The instruction's data width comes from the first SLAVE child whose bus type is the
			// custom instruction one; "32" is used when none gives a value.
			for(int i = 0; i < m_wizard.m_ptf_module.get_child_count(); i++){
				jptf_2 child = m_wizard.m_ptf_module.get_child(i);
				if(child.get_name().equals("SLAVE")){
					if(child.get_data_by_path("SYSTEM_BUILDER_INFO/Bus_Type").equals("nios_custom_instruction")){
						data_width = child.get_data_by_path("SYSTEM_BUILDER_INFO/Data_Width");
						break;
					}
				}
			}
			
			if(data_width.equals(""))
				data_width = "32";
			
			boolean dataa_found = false;
			boolean datab_found = false;
			boolean result_found = false;
			boolean clk_found = false;
			boolean reset_found = false;
			boolean clk_en_found = false;
			boolean start_found = false;
			boolean done_found = false;
			
			// These rules key on port names, since here each role name is also the required port
			// name. Widths are compared as text, so "032" fails a "32" check.
			for(int i = 0; i < m_table_model.getRowCount(); i++){
				String name = (String)m_table_model.getValueAt(i, col_name);
				if(name.equals("dataa") || name.equals("datab")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals(data_width))
						frame.add_message(new sopc_message(1, "Port "+name+" must be "+data_width+" bits wide."));
				}
				else if(name.equals("result")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("output"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an output."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals(data_width))
						frame.add_message(new sopc_message(1, "Port "+name+" must be "+data_width+" bits wide."));
				}
				//***********************************
				//SPECIFIC FOR THE NIOS SYSTEM
				else if(name.equals("clk") || name.equals("reset") || name.equals("clk_en") || name.equals("start")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("1"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 1 bit wide."));
				}
				else if(m_nios && name.equals("prefix")){
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("11"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 11 bits wide."));
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
				}
				//***********************************
				//SPECIFIC FOR THE NIOS II SYSTEM
				else if(m_nios2 && name.equals("done")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("output"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an output."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("1"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 1 bit wide."));
				}
				else if(m_nios2 && name.equals("n")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
				}
				else if(m_nios2 && name.equals("a")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("5"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 5 bits wide."));
				}
				else if(m_nios2 && name.equals("b")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("5"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 5 bits wide."));
				}
				else if(m_nios2 && name.equals("c")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("5"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 5 bits wide."));
				}
				else if(m_nios2 && name.equals("readra")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("1"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 1 bit wide."));
				}
				else if(m_nios2 && name.equals("readrb")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("1"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 1 bit wide."));
				}
				else if(m_nios2 && name.equals("writerc")){
					if(!((String)(m_table_model.getValueAt(i, col_dir))).equals("input"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be an input."));
					if(!((String)(m_table_model.getValueAt(i, col_width))).equals("1"))
						frame.add_message(new sopc_message(1, "Port "+name+" must be 1 bit wide."));
				}


				// Presence flags are set outside the else-if chain, so a name counts even when the
				// flags skipped its rule above.
				if(name.equals(ROLE_CI_DATAA))
					dataa_found = true;
				if(name.equals(ROLE_CI_DATAB))
					datab_found = true;
				if(name.equals(ROLE_CI_RESULT))
					result_found = true;
				if(name.equals(ROLE_CI_CLK))
					clk_found = true;
				if(name.equals(ROLE_CI_RESET))
					reset_found = true;
				if(name.equals(ROLE_CI_CLK_EN))
					clk_en_found = true;
				if(name.equals(ROLE_CI_START))
					start_found = true;
				if(name.equals(ROLE_CI_DONE))
					done_found = true;
			}
			
			// With m_nios, dataa and result are required; with m_nios2, datab is allowed only
			// alongside dataa.
			if(m_nios){
				if(!dataa_found)
					frame.add_message(new sopc_message(1, "Port 'dataa' MUST exist."));
				if(!result_found)
					frame.add_message(new sopc_message(1, "Port 'result' MUST exist."));
			}
			if(m_nios2 && datab_found){
				if(!dataa_found)
					frame.add_message(new sopc_message(1, "Port 'dataa' MUST exist if 'datab' exists."));
			}
			// Any of clk, reset, clk_en or start makes the instruction sequential, which then
			// needs clk, reset and clk_en, plus start under m_nios. Example under m_nios2: clk
			// alone reports reset and clk_en as missing.
			if(clk_found || reset_found || clk_en_found || start_found){
				if(!clk_found)
					frame.add_message(new sopc_message(1, "Custom instructions with sequential logic require a 'clk' port."));
				if(!reset_found)
					frame.add_message(new sopc_message(1, "Custom instructions with sequential logic require a 'reset' port."));
				if(!clk_en_found)
					frame.add_message(new sopc_message(1, "Custom instructions with sequential logic require a 'clk_en' port."));
				if(m_nios && !start_found)
					frame.add_message(new sopc_message(1, "Custom instructions with sequential logic require a 'start' port."));
			}
			
			// Under m_nios2 with none of those four names the instruction is combinatorial: done
			// is rejected, each exported port that is not an input is flagged, and result becomes
			// required.
			if(m_nios2 && !clk_found && !reset_found && !clk_en_found && !start_found){
				if(done_found)
					frame.add_message(new sopc_message(1,
							"Custom instructions with a '"+ROLE_CI_DONE+"' port must be not be combinatorial."));
				
			//check to make sure that there are no exported ports since this is a combinatorial custom instruction and there cannot be any others
				for(int i = 0; i < m_table_model.getRowCount(); i++){
					String name = (String)m_table_model.getValueAt(i, col_name);
					String role = (String)m_table_model.getValueAt(i, col_type);
					String dir = (String)m_table_model.getValueAt(i, col_dir);
					
					if(role.equals(ROLE_EXPORT)){
						if(!dir.equals("input"))
							frame.add_message(new sopc_message(1,
							"Combinatorial custom instruction should not have external port '"+name+"'."));
					}
				}
				
				if(!result_found)
					frame.add_message(new sopc_message(1,
						"Port '"+ROLE_CI_RESULT+"' MUST exist for combinatorial custom instructions."));
			}
				
		}
		//check to make sure that all of the available roles are covered in the ports
		else if(port_type.equals("AHB Master")){
			// AHB master rules key on roles, not names; each flag records whether any row carries
			// that role.
			boolean clk_found = false;
			boolean reset_n_found = false;
			
			boolean hready_found = false;
			boolean hresp_found = false;
			boolean hgrant_found = false;
			
			boolean hwrite_found = false;
			boolean htrans_found = false;
			boolean hsize_found = false;
			boolean hburst_found = false;
			boolean haddr_found = false;
			boolean hmaster_found = false;
			boolean hbusreq_found = false;
			
			boolean hwdata_found = false;
			int hwdata_index = 0;
			
			boolean hrdata_found = false;
			int hrdata_index = 0;
			
			for(int i = 0; i < m_table_model.getRowCount(); i++){
				String role = (String)m_table_model.getValueAt(i, col_type);
				
				if(role.equals(ROLE_CLK))
					clk_found = true;
				if(role.equals(ROLE_RESET_N))
					reset_n_found = true;
				
				if(role.equals(ROLE_AHB_READY))
					hready_found = true;
				if(role.equals(ROLE_AHB_RESP))
					hresp_found = true;
				if(role.equals(ROLE_AHB_GRANT))
					hgrant_found = true;
				
				if(role.equals(ROLE_AHB_WDATA)){
					hwdata_found = true;
					hwdata_index = i;
				}
				if(role.equals(ROLE_AHB_RDATA)){
					hrdata_found = true;
					hrdata_index = i;
				}
				
				if(role.equals(ROLE_AHB_WRITE))
					hwrite_found = true;
				if(role.equals(ROLE_AHB_TRANS))
					htrans_found = true;
				if(role.equals(ROLE_AHB_SIZE))
					hsize_found = true;
				if(role.equals(ROLE_AHB_BURST))
					hburst_found = true;
				if(role.equals(ROLE_AHB_ADDR))
					haddr_found = true;
				if(role.equals(ROLE_AHB_BUSREQ))
					hbusreq_found = true;
				
			}
			
			
			if(!clk_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'clk' port."));
			if(!reset_n_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'reset_n' port."));
			if(!hready_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'hready' port."));
			if(!hresp_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'hresp' port."));
			// hgrant and hbusreq must appear together; each missing side has its own message.
			if(hgrant_found && !hbusreq_found)
				frame.add_message(new sopc_message(1, "AHB masters with a 'hgrant' port also required a 'hbusreq' port."));
			if(!hwrite_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'hwrite' port."));
			if(!htrans_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'htrans' port."));
			if(!hsize_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'hsize' port."));
			if(!hburst_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'hburst' port."));
			if(!haddr_found)
				frame.add_message(new sopc_message(1, "AHB masters require a 'haddr' port."));
			if(hbusreq_found & !hgrant_found)
				frame.add_message(new sopc_message(1, "AHB masters with a 'hbusreq' port, also require a 'hgrant' port."));

			//make sure that hwdata is 8-64 wide and is a power of 2
			if(hwdata_found){
				// The index holds only the last row with the role, so with two hwdata rows only
				// the later one's width is checked. These width rules post warnings, severity 2.
				String width = (String)m_table_model.getValueAt(hwdata_index, col_width);
				if(!(width.equals("8") || width.equals("16") || width.equals("32") || width.equals("64")) )
					frame.add_message(new sopc_message(2, "hwdata signal width should be a power of 2 between 8 and 64."));
			}
			//make sure that hrdata is 8-64 wide and is a power of 2
			if(hrdata_found){
				String width = (String)m_table_model.getValueAt(hrdata_index, col_width);
				if(!(width.equals("8") || width.equals("16") || width.equals("32") || width.equals("64")) )
					frame.add_message(new sopc_message(2, "hrdata signal width should be a power of 2 between 8 and 64."));
			}
		}
		else if(port_type.equals("AHB Slave")){
			boolean clk_found = false;
			boolean reset_n_found = false;
			
			boolean hwrite_found = false;
			boolean hsel_found = false;
			boolean hreadyi_found = false;
			boolean htrans_found = false;
			boolean hsize_found = false;
			
			boolean hreadyo_found = false;
			boolean hresp_found = false;
			
			boolean hrdata_found = false;
			int hrdata_index = 0;
			boolean hwdata_found = false;
			int hwdata_index = 0;
			
			boolean hmastlock_found = false;
			boolean hsplit_found = false;
			int hsplit_index = 0;
			boolean hmaster_found = false;
			int hmaster_index = 0;
			
			// Stays true only while every role is clk, irq, irq_n, reset, reset_n or export; such
			// a slave, for example one with only interrupt and clock ports, skips the
			// required-signal, address and split checks below.
			boolean only_control_ports = true;
			
			int addr_width = 0;
			
			for(int i = 0; i < m_table_model.getRowCount(); i++){
				String role = (String)m_table_model.getValueAt(i, col_type);
				
				if(role.equals(ROLE_CLK))
					clk_found = true;
				if(role.equals(ROLE_RESET_N))
					reset_n_found = true;
				
				if(role.equals(ROLE_AHB_WRITE))
					hwrite_found = true;
				if(role.equals(ROLE_AHB_SELECT))
					hsel_found = true;
				if(role.equals(ROLE_AHB_READYI))
					hreadyi_found = true;
				if(role.equals(ROLE_AHB_TRANS))
					htrans_found = true;
				if(role.equals(ROLE_AHB_SIZE))
					hsize_found = true;
				
				if(role.equals(ROLE_AHB_READYO))
					hreadyo_found = true;
				if(role.equals(ROLE_AHB_RESP))
					hresp_found = true;
				if(role.equals(ROLE_AHB_RDATA)){
					hrdata_found = true;
					hrdata_index = i;
				}
				if(role.equals(ROLE_AHB_WDATA)){
					hwdata_found = true;
					hwdata_index = i;
				}
				
				if(role.equals(ROLE_AHB_MASTERLOCK))
					hmastlock_found = true;
				if(role.equals(ROLE_AHB_SPLIT)){
					hsplit_found = true;
					hsplit_index = i;
				}
				if(role.equals(ROLE_AHB_MASTER)){
					hmaster_found = true;
					hmaster_index = i;
				}
				
				
				if(!(role.equals(ROLE_CLK) || role.equals(ROLE_IRQ) || role.equals(ROLE_IRQ_N) || role.equals(ROLE_RESET) || role.equals(ROLE_RESET_N) || role.equals(ROLE_EXPORT)))
					only_control_ports = false;
				
				// Only the last haddr row's width is kept; an unparseable width gives 0.
				if(role.equals(ROLE_AHB_ADDR)){
					String addr_width_string;
					
					addr_width_string = (String)m_table_model.getValueAt(i, col_width);
					try{ addr_width = Integer.parseInt(addr_width_string); }catch(Exception e){ addr_width = 0; }
				}
			}
			
			if(!only_control_ports){
				if(!clk_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'clk' port."));
				if(!reset_n_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'reset_n' port."));
				
				if(!hwrite_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hwrite' port."));
				if(!hsel_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hsel' port."));
				if(!hreadyi_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hreadyi' port."));
				if(!htrans_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'htrans' port."));
				if(!hsize_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hsize' port."));
				
				if(!hreadyo_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hreadyo' port."));
				if(!hresp_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hresp' port."));
				if(!hrdata_found)
					frame.add_message(new sopc_message(1, "AHB slaves require a 'hrdata' port."));
				
				int addr_space;
				
				//check the address space
				try{ addr_space = Integer.parseInt(m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Address_Width")); }catch(Exception e){ addr_space = 0; }
				// A 32-bit haddr with the space unset or also 32 gets a warning pointing at the
				// addressable space setting.
				if(addr_width == 32 && (addr_space == 32 || addr_space == 0)){
					frame.add_message(new sopc_message(2,
							wrap_html("Address port width is 32 bits.  You may want to set <b>AHB Slave's Addressable Space</b>")));
				}
				
				// Example: a space of 24 with a 20-bit haddr is an error. With no haddr row,
				// addr_width stays 0, so any positive space fails here as well.
				if(addr_space > addr_width){
					frame.add_message(new sopc_message(1,
							wrap_html("<b>AHB Slave's Addressable Space</b> must be <= the address port width")));
				}
				
				// Any one of hmaster, hmastlock or hsplit marks split support and so requires all
				// three; | on booleans gives the same result as ||.
				if(hmaster_found | hmastlock_found | hsplit_found){
					if(!hmaster_found){
						frame.add_message(new sopc_message(1,
								"AHB slaves with split capability require a 'hmaster' port."));
					}
					if(!hmastlock_found){
						frame.add_message(new sopc_message(1,
								"AHB slaves with split capability require a 'hmastlock' port."));
					}
					if(!hsplit_found){
						frame.add_message(new sopc_message(1,
								"AHB slaves with split capability require a 'hsplit' port."));
					}
				}
			}
			
			if(hwdata_found){//make sure that hwdata is 8-64 wide and is a power of 2
				String width = (String)m_table_model.getValueAt(hwdata_index, col_width);
				if(!(width.equals("8") || width.equals("16") || width.equals("32") || width.equals("64")) )
					frame.add_message(new sopc_message(2, "hwdata signal width should be a power of 2 between 8 and 64."));
			}
			
			if(hrdata_found){//make sure that hrdata is 8-64 wide and is a power of 2
				String width = (String)m_table_model.getValueAt(hrdata_index, col_width);
				if(!(width.equals("8") || width.equals("16") || width.equals("32") || width.equals("64")) )
					frame.add_message(new sopc_message(2, "hrdata signal width should be a power of 2 between 8 and 64."));
			}
			// The hmaster role itself allows up to 16 bits, so widths 5 to 16 pass role validation
			// but get this warning. An unparseable width defaults to the limit and draws no
			// warning here; the common width check below reports it.
			if(hmaster_found){//make sure that hmaster is at most 4 wide
				String width_string = (String)m_table_model.getValueAt(hmaster_index, col_width);
				int width;
				
				try{ width = Integer.parseInt(width_string); }catch(Exception e){ width = 4; }
				if(width > 4)
					frame.add_message(new sopc_message(2, "hmaster signal width should between 1 and 4."));
			}
			
			// Same rule with a 16-bit limit; the hsplit role allows up to 64 bits, so widths 17 to
			// 64 are valid roles that still get this warning.
			if(hsplit_found){//make sure that hsplit is at most 16 wide
				String width_string = (String)m_table_model.getValueAt(hsplit_index, col_width);
				int width;
				
				try{ width = Integer.parseInt(width_string); }catch(Exception e){ width = 16; }
				if(width > 16)
					frame.add_message(new sopc_message(2, "hsplit signal width should between 1 and 16."));
			}
		}
		else if(port_type.equals("Avalon Master")){
			//NO ADDITIONAL ERROR CHECKING HERE...
		}
		else{
			// Every port type not matched above, including an empty one, lands here.
			String is_memory_string;
			boolean has_data = false;
			boolean has_rw_data = false;
			boolean has_waitrequest = false;
			
			// Is_Memory_Device is read from the avalonS slave; only the value "1" turns on the
			// standard-width rules below.
			is_memory_string = m_wizard.m_ptf_module.get_data_by_path("SLAVE avalonS/SYSTEM_BUILDER_INFO/Is_Memory_Device");
			
			for(int i = 0; i < m_table_model.getRowCount(); i++){
				String port_role = (String)m_table_model.getValueAt(i, col_type);
				
				// Either polarity of waitrequest counts.
				if(port_role.equals(ROLE_WAIT) || port_role.equals(ROLE_WAIT_N))
					has_waitrequest = true;
				//memory devices need a standard data width
				if(port_role.equals(ROLE_DATA)){
					String data_width;
					
					data_width = (String)m_table_model.getValueAt(i, col_width);
					has_data = true;
					// Example: a 24-bit data port on a memory device gets a warning, and the same
					// port on a non-memory device gets nothing.
					if( !(data_width.equals("8") || data_width.equals("16") || data_width.equals("32") || data_width.equals("64") || data_width.equals("128")) && is_memory_string.equals("1") ){
						frame.add_message(new sopc_message(2, "data signal must be 8, 16, 32, 64, or 128 for memory devices."));
					}
				}
				if(port_role.equals(ROLE_RDATA)){
					String data_width;
					
					data_width = (String)m_table_model.getValueAt(i, col_width);
					has_rw_data = true;
					
					if( !(data_width.equals("8") || data_width.equals("16") || data_width.equals("32") || data_width.equals("64") || data_width.equals("128")) && is_memory_string.equals("1") ){
						frame.add_message(new sopc_message(2, "readdata signal must be 8, 16, 32, 64, or 128 for memory devices."));
					}
				}
				if(port_role.equals(ROLE_WDATA)){
					String data_width;
					
					data_width = (String)m_table_model.getValueAt(i, col_width);
					has_rw_data = true;
					
					if( !(data_width.equals("8") || data_width.equals("16") || data_width.equals("32") || data_width.equals("64") || data_width.equals("128")) && is_memory_string.equals("1") ){
						frame.add_message(new sopc_message(2, "writedata signal must be 8, 16, 32, 64 or 128 for memory devices."));
					}
				}
			}
			// Written on every validation of this kind of interface, creating the path when
			// needed, so the flag follows the table's current roles.
			m_wizard.m_ptf_module.find_or_build_path("WIZARD_SCRIPT_ARGUMENTS/Imported_Wait", true).set_data((has_waitrequest ? "1" : "0"));
			
			//data cannot be combined with readdata/writedata in one interface
			if(has_data && has_rw_data)
				frame.add_message(new sopc_message(1, "data signals are not allowed in the same interface with readdata and writedata signals."));
		}
		
		//ALWAYS MAKE SURE THAT THERE ARE NO WIDTHS THAT ARE 0 OR LESS
		for(int i = 0; i < m_table_model.getRowCount(); i++){
			String width_string = (String)m_table_model.getValueAt(i, col_width);
			int width;
			
			try{ width = Integer.parseInt(width_string); }catch(Exception e){ width = 0; }
			
			if(width <= 0){
				frame.add_message(new sopc_message(1, "Port widths must be a number greater than zero."));
				break;
			}
		}
		
		//check to see that the role/dir/width combination is valid
		for(int i = 0; i < m_table_model.getRowCount(); i++){
			String role = (String)m_table_model.getValueAt(i, col_type);
			String direction = (String)m_table_model.getValueAt(i, col_dir);
			String width_string = (String)m_table_model.getValueAt(i, col_width);
			int width;
			
			try{ width = Integer.parseInt(width_string); }catch(Exception e){ width = 0; }
			
			if(role.equals("")){
				frame.add_message(new sopc_message(1, "All ports must have a defined type."));
				break;
			}
			if(!m_roles.validate_role(role, width, direction)){
				frame.add_message(new sopc_message(1, "Invalid type setting (marked in red)."));
				break;
			}
		}
		
		//make sure that the module has port names that are C identifiers
		for(int i = 0; i < m_table_model.getRowCount(); i++){
			port_name_string = (String)m_table_model.getValueAt(i, col_name);
			bad_port_name = false;
			
			
			if(port_name_string.equals("")){
				sopc_message msg = new sopc_message(1, "Port name ("+port_name_string+") is not valid.");
				frame.add_message(msg);
			}
			else{
				
				int ch = port_name_string.charAt(0);
				
				if ( !((ch >= 'A' && (ch <= 'Z' || ch >= 'a') && ch <= 'z') ||
						 ch == '_') ){
					sopc_message msg = new sopc_message(1, "Port name ("+port_name_string+") is not valid.");
					frame.add_message(msg);
				}
				else{	
					
				  for(int x=1; x<port_name_string.length(); x++) {
				   ch = port_name_string.charAt(x);
					if(!((ch >= '0' && ch <= '9') ||
					     (ch >= 'A' && ch <= 'Z') ||
							 (ch >= 'a' && ch <= 'z') || (ch == '_' )) )
					{
						sopc_message msg = new sopc_message(1, "Port Name ("+port_name_string+") is not valid.");
						frame.add_message(msg);
						bad_port_name = true;
					}
				  }
				
				// weed out any C Keywords!
				if (!bad_port_name){
				 // Keywords are checked only for names with no bad characters, and the match is
				 // case-sensitive, so "int" is rejected while "Int" passes.
				 for(int x=0; x<C_keywords.length; x++) {
					if (port_name_string.equals(C_keywords[x])){
					 sopc_message msg = new sopc_message(1, "Port name ("+port_name_string+") is not valid.");
					 frame.add_message(msg);
					}
				 }
				}
				
				
				}
			}
		}
		
		//check to make sure that there are not duplicate port names specified...
		for(int i = 0; i < (m_table_model.getRowCount()-1); i++){
			String name = (String)m_table_model.getValueAt(i, col_name);
			
			for(int j = i+1; j < m_table_model.getRowCount(); j++){
				if(name.equals(m_table_model.getValueAt(j, col_name))){
					frame.add_message(new sopc_message(1, "Duplicate port names ("+name+") are not allowed."));
				}
			}
		}
	}
	
	/**
	 * Adds a row for each PORT child of the enabled interface's PORT_WIRING, skipping other
	 * children. A port with no type gets one from get_matching_type, which needs the port name to
	 * equal a role whose bus, width range and direction fit. Without a match, custom instruction
	 * ports become export and other ports keep an empty type. One insert event announces all rows
	 * at the end.
	 */
	public void get_ports_from_ptf(jptf_2 ptf_node){
		jptf_2 ports;
		jptf_2 enabled_port = m_wizard.get_enabled_port();
		
		ports = null;
		if(enabled_port != null)
			ports = enabled_port.get_child_by_path("PORT_WIRING");
		
		if(ports != null){
			for(int i = 0; i < ports.get_child_count(); i++){
				jptf_2 port = ports.get_child(i);
				String role = "";
				
				if(!port.get_name().equals("PORT"))
					continue;
				
				jptf_2 port_type = port.get_child_by_path("type");
				
				if(port_type.get_data().equals("")){
					// Example: a port named "clk" that is a 1-bit input on an "Avalon Slave" gets
					// type "clk"; the same port at width 2 keeps an empty type.
					role = m_roles.get_matching_type(port.get_data(), port.get_data_by_path("direction"), port.get_data_by_path("width"));
					if(role.equals("")){//no matching role for the port
						if(m_wizard.isCustomInstruction()){
							port_type.set_data(ROLE_EXPORT);
						}
					}
					else
						port_type.set_data(role);
				}
				
				add_row(port);
			}
		}
		if(m_table_model.getRowCount() > 0)
			m_table_model.fireTableRowsInserted(0, m_table_model.getRowCount() - 1);
	}
	
	/**
	 * Creates "port_N" with the lowest N whose lookup gives an empty string, seeds it as a 1-bit
	 * input with an empty type, appends its row and posts "update".
	 */
	public void add_port(){
		jptf_2 port;
		jptf_2 ports;
		int index;
		jptf_2 m_ptf_module;
		jptf_2 enabled_port;
		
		m_ptf_module = m_wizard.m_ptf_module;
		enabled_port = m_wizard.get_enabled_port();
		ports = null;
		if(enabled_port != null)
			ports = enabled_port.find_or_build_path("PORT_WIRING", true);
		
		String prefix = "port_";
		
		//find the first unused port name
		for(index=0; !(ports.get_data_by_path("PORT "+prefix+index)).equals(""); index++)
			;
		
		// Example: with port_0 and port_1 present the probe stops at index 2 and builds port_2.
		port = ports.find_or_build_path("PORT "+prefix+index, true);
		port.add_child_data("direction", "input");
		port.add_child_data("width", "1");
		port.add_child_data("type", "");
		add_row(port);
		// The new row is the last one, so the insert event covers only index count-1.
		index = m_table_model.getRowCount();
		m_table_model.fireTableRowsInserted(index-1, index-1);
		post_event("update");
	}
	
	/**
	 * Adds one port for each default role of the current port type that no existing port already
	 * carries as its type, then announces the new rows and posts "update".
	 */
	public void add_default_ports(){
		jptf_2 port;
		jptf_2 ports_node;
		jptf_2 m_ptf_module;
		jptf_2 enabled_port;
		int firstRow;
		
		//get a list of the default ports that should be added for the current role
		Vector ports = m_roles.get_default_ports();
		
		//make sure that all of the default ports exist
		m_ptf_module = m_wizard.m_ptf_module;
		enabled_port = m_wizard.get_enabled_port();
		ports_node = null;
		if(enabled_port != null)
			ports_node = enabled_port.find_or_build_path("PORT_WIRING", true);
		
		String bus_type = m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type");
		boolean is_master = false;
		firstRow = m_table_model.getRowCount();
		
		// A port type containing "Master" takes the roles' master directions; slaves and custom
		// instructions take the slave directions.
		if(bus_type.indexOf("Master") >= 0)
			is_master = true;
		
		for(int i = 0; i < ports.size(); i++){
			signalType st = (signalType)ports.get(i);
			boolean need_this_port = true;
			
			//check to see if the specified signal exists
			for(int j = 0; j < ports_node.get_child_count(); j++){
				port = ports_node.get_child(j);
				
				// Presence is decided by type, not by name, so a port named clk with an empty type
				// does not stop a new clk port being added.
				if(port.get_data_by_path("type").equals(st.typeName)){
					need_this_port = false;
					break;
				}
			}
			
			if(need_this_port){
				String port_name = st.typeName;
				
				// The port is named after its role; when that name is taken, the lowest free
				// numeric suffix is appended, so with clk present the new port is clk0, then clk1.
				if( (!ports_node.get_data_by_path("PORT "+port_name).equals("")) ){
					int idx = 0;
					
					while( (!ports_node.get_data_by_path("PORT "+port_name+idx).equals("")) )
						idx++;
					
					port = ports_node.find_or_build_path("PORT "+port_name+idx, true);
				}
				else
					port = ports_node.find_or_build_path("PORT "+port_name, true);
				
				if(is_master)
					port.add_child_data("direction", st.masterDir);
				else
					port.add_child_data("direction", st.slaveDir);
				
				// The width is the role's default, such as 32 for writedata or 6 for address.
				port.add_child_data("width", Integer.toString(st.defaultWidth));
				port.add_child_data("type", st.typeName);
				add_row(port);
			}
		}
		
		// One insert event covers every row added since firstRow.
		m_table_model.fireTableRowsInserted(firstRow, m_table_model.getRowCount()-1);
		post_event("update");
	}
	
	/**
	 * Removes each listed port from PORT_WIRING and from the table. Items may be port nodes or
	 * port names; names are resolved under PORT_WIRING and unresolved items are ignored. "update"
	 * is posted even when nothing was removed or no wiring node exists.
	 */
	public void delete_port(Vector ports){
		jptf_2 m_ptf_module;
		jptf_2 enabled_port;
		jptf_2 port_wiring;
		
		//get the list of ports from the ptf file
		m_ptf_module = m_wizard.m_ptf_module;
		enabled_port = m_wizard.get_enabled_port();
		port_wiring = null;
		if(enabled_port != null)
			port_wiring = enabled_port.get_child_by_path("PORT_WIRING");
		
		if(port_wiring != null){
			//stop any editing in the table before removing rows
			m_table.removeEditor();
			
			for(int i = 0; i < ports.size(); i++){
				Object port_object = ports.get(i);
				jptf_2 port = null;
				String port_name;
				
				if(port_object instanceof jptf_2)
					port = (jptf_2)port_object;
				else if(port_object instanceof String){
					port_name = (String)port_object;
					port = port_wiring.get_child_by_path("PORT "+port_name);
				}
				if(port != null){
					port_wiring.delete_ptf(port);
					delete_row(port);
				}
			}
		}
		post_event("update");
	}
	
	/**
	 * Returns the port nodes of the selected rows in ascending row order; the indices from
	 * getSelectedRows are passed straight to the model.
	 */
	public Vector get_selected_ports(){
		int row_indices[] = m_table.getSelectedRows();
		Vector ports = new Vector();
		
		for(int i = 0; i < row_indices.length; i++){
			ports.add(m_table_model.get_row(row_indices[i]));
		}
		
		return ports;
	}
	
	/**
	 * Collects rows whose type is empty, the condition validate_port_info reports as "All ports
	 * must have a defined type."
	 */
	public Vector get_unset_ports(){
		Vector ports = new Vector();
		
		for(int i = 0; i < m_table_model.getRowCount(); i++){
			String role = (String)m_table_model.getValueAt(i, col_type);
			
			if(role.equals(""))
				ports.add(m_table_model.get_row(i));
		}
		
		return ports;
	}
	
	/**
	 * Sets each listed port's type to export, creating the type node when missing; items may be
	 * nodes or names, as in delete_port. The whole table is refreshed afterwards because any row
	 * may have changed.
	 */
	public void export_ports(Vector ports){
		jptf_2 m_ptf_module;
		jptf_2 enabled_port;
		jptf_2 port_wiring;
		
		//get the list of ports from the ptf file
		m_ptf_module = m_wizard.m_ptf_module;
		enabled_port = m_wizard.get_enabled_port();
		port_wiring = null;
		if(enabled_port != null)
			port_wiring = enabled_port.get_child_by_path("PORT_WIRING");
		
		if(port_wiring != null){
			for(int i = 0; i < ports.size(); i++){
				Object port_object = ports.get(i);
				jptf_2 port = null;
				String port_name;
				
				if(port_object instanceof jptf_2)
					port = (jptf_2)port_object;
				else if(port_object instanceof String){
					port_name = (String)port_object;
					port = port_wiring.get_child_by_path("PORT "+port_name);
				}
				if(port != null){
					port.find_or_build_path("type", true).set_data(ROLE_EXPORT);
				}
			}
		}
		
		post_event("update");
		m_table_model.fireTableDataChanged();
	}
	
	/**
	 * Selects every row as a side effect, then deletes them through delete_port so the nodes leave
	 * the tree as well as the table.
	 */
	public void delete_all_entries(){
		if(m_table.getRowCount() > 0){
			m_table.selectAll();
			delete_port(get_selected_ports());
		}
	}
	
	/**
	 * row is a port node and col a header string. An empty or "0" width is shown as "???"; the
	 * shared column gives a Boolean that is true only for is_shared "1". Unknown columns give
	 * null.
	 */
	public Object get_cell_data(Object row, Object col){
		jptf_2 port;
		
		port = (jptf_2)row;
		if(col.equals(COLUMN_STRING_NAME))
			return port.get_data();
		else if(col.equals(COLUMN_STRING_DIRECTION))
			return port.get_data_by_path("direction");
		else if(col.equals(COLUMN_STRING_WIDTH)){
			String width = port.get_data_by_path("width");
			if(width.equals("") || width.equals("0"))
				width = "???";
			return width;
		}
		else if(col.equals(COLUMN_STRING_ROLE)){
			return port.get_data_by_path("type");
		}
		else if(col.equals(COLUMN_STRING_SHARED)){
			if( port.get_data_by_path("is_shared").equals("1") ){
				return new Boolean(true);
			}
			else{
				return new Boolean(false);
			}
		}
		
		return null;
	}
	
	/**
	 * Resets each existing is_shared child under PORT_WIRING to "0" without creating missing ones,
	 * then refreshes the whole table.
	 */
	public void clearShared(){
		jptf_2 enabled_port;
		jptf_2 port_wiring;
		
		//get a list of the ports from the ptf file
		enabled_port = m_wizard.get_enabled_port();
		port_wiring = null;
		if(enabled_port != null)
			port_wiring = enabled_port.get_child_by_path("PORT_WIRING");
		
		if(port_wiring != null){
			for(int i = 0; i < port_wiring.get_child_count(); i++){
				jptf_2 port = port_wiring.get_child(i);
				jptf_2 is_shared_node = port.get_child_by_path("is_shared");
				if(is_shared_node != null)
					is_shared_node.set_data("0");
			}
		}
		m_table_model.fireTableDataChanged();
	}
	
	/**
	 * Writes an edited cell back into the port node; data is a String, or a Boolean from the
	 * shared column that becomes "1" or "0". Name, direction and width edits may fill an empty
	 * type from signalList, and custom instruction ports get a type from their name at the end
	 * whatever the column. "update" is posted on every path past the m_combo_update guard, twice
	 * after a name edit or an automatic type.
	 */
	public void set_cell_data(Object data, Object row, Object col){
		jptf_2 port;
		jptf_2 port_type, port_width, port_dir;
		String str_value = "";
		jptf_2 import_event_node;
		
		port = (jptf_2)row;
		port_type = port.get_child_by_path("type");
		port_width = port.get_child_by_path("width");
		port_dir = port.get_child_by_path("direction");
		if(m_combo_update)
			return;
		
		if(data instanceof Boolean){
			if( ((Boolean)data).booleanValue() )
				str_value = "1";
			else
				str_value = "0";
		}
		else
			str_value = (String)data;
		
		// The event is recorded before the edit is applied, so after a rename its row entry holds
		// the old name.
		import_event_node = m_wizard.record_import_event("set_port_data", str_value);
		if(import_event_node != null){
			import_event_node.add_child_data("row", port.get_data());
			import_event_node.add_child_data("column", (String)col);
		}
		
		if(col.equals(COLUMN_STRING_NAME)){
			String role;
			
			port.set_data(str_value);
			//select the role for the port that matches the number of bits and direction
			if(m_wizard.isCustomInstruction()){
				// For custom instructions the new name decides the role and also forces width and
				// direction; an unrecognised name becomes export. Example: renaming to "result"
				// with a 16-bit data width sets type result, width "16" and direction output.
				String data_width_string = "";
				
				//find the bus data width;
				for(int i = 0; i < m_wizard.m_ptf_module.get_child_count(); i++){
					jptf_2 child = m_wizard.m_ptf_module.get_child(i);
					if(child.get_name().equals("SLAVE")){
						if(child.get_data_by_path("SYSTEM_BUILDER_INFO/Bus_Type").equals("nios_custom_instruction")){
							data_width_string = child.get_data_by_path("SYSTEM_BUILDER_INFO/Data_Width");
							break;
						}
					}
				}
				
				if(data_width_string.equals(""))
					data_width_string = "32";
				
				if(data.equals(ROLE_CI_DATAA)){
					port_type.set_data(ROLE_CI_DATAA);
					port_width.set_data(data_width_string);
					port_dir.set_data("input");
				}
				else if(data.equals(ROLE_CI_DATAB)){
					port_type.set_data(ROLE_CI_DATAB);
					port_width.set_data(data_width_string);
					port_dir.set_data("input");
				}
				else if(data.equals(ROLE_CI_RESULT)){
					port_type.set_data(ROLE_CI_RESULT);
					port_width.set_data(data_width_string);
					port_dir.set_data("output");
				}
				else if(data.equals(ROLE_CI_CLK)){
					port_type.set_data(ROLE_CI_CLK);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				else if(data.equals(ROLE_CI_RESET)){
					port_type.set_data(ROLE_CI_RESET);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				else if(data.equals(ROLE_CI_CLK_EN)){
					port_type.set_data(ROLE_CI_CLK_EN);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				else if(data.equals(ROLE_CI_START)){
					port_type.set_data(ROLE_CI_START);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				//********************************************
				//SPECIFIC TO THE NIOS INSTRUCTIONS
				else if(m_nios && data.equals(ROLE_CI_PREFIX)){
					port_type.set_data(ROLE_CI_PREFIX);
					port_width.set_data("11");
					port_dir.set_data("input");
				}
				//********************************************
				//SPECIFIC TO THE NIOS ][ INSTRUCTIONS
				else if(m_nios2 && data.equals(ROLE_CI_DONE)){
					port_type.set_data(ROLE_CI_DONE);
					port_width.set_data("1");
					port_dir.set_data("output");
				}
				else if(m_nios2 && data.equals(ROLE_CI_N)){
					port_type.set_data(ROLE_CI_N);
					port_width.set_data("8");
					port_dir.set_data("input");
				}
				else if(m_nios2 && data.equals(ROLE_CI_A)){
					port_type.set_data(ROLE_CI_A);
					port_width.set_data("5");
					port_dir.set_data("input");
				}
				else if(m_nios2 && data.equals(ROLE_CI_B)){
					port_type.set_data(ROLE_CI_B);
					port_width.set_data("5");
					port_dir.set_data("input");
				}
				else if(m_nios2 && data.equals(ROLE_CI_C)){
					port_type.set_data(ROLE_CI_C);
					port_width.set_data("5");
					port_dir.set_data("input");
				}
				else if(m_nios2 && data.equals(ROLE_CI_READRA)){
					port_type.set_data(ROLE_CI_READRA);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				else if(m_nios2 && data.equals(ROLE_CI_READRB)){
					port_type.set_data(ROLE_CI_READRB);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				else if(m_nios2 && data.equals(ROLE_CI_WRITERC)){
					port_type.set_data(ROLE_CI_WRITERC);
					port_width.set_data("1");
					port_dir.set_data("input");
				}
				else//if nothing was found for the instruction port, export it
					port_type.set_data(ROLE_EXPORT);
			}
			else{
				// Other interfaces only fill an empty type: renaming a 1-bit input on an Avalon
				// slave to "read_n" sets type read_n, while a port that already has a type keeps
				// it.
				role = m_roles.get_matching_type(str_value, port_dir.get_data(), port_width.get_data());
				if((!role.equals("")) && ((port_type.get_data()).equals("")) )
					port_type.set_data(role);
			}
			post_event("update");
		}
		else if(col.equals(COLUMN_STRING_DIRECTION)){
			// The new direction is stored, then an empty type is filled when name, direction and
			// width now fit a role; a port named irq switched to output on a slave gets type irq.
			jptf_2 dir = port.get_child_by_path("direction");
			
			if(dir == null)
				port.add_child_data("direction", str_value);
			dir.set_data(str_value);
			//check to see if there is a role for the specified port
			String role = m_roles.get_matching_type(port.get_data(), port_dir.get_data(), port_width.get_data());
			if((!role.equals("")) && ((port_type.get_data()).equals("")) ){
				port_type.set_data(role);
				post_event("update");
			}
		}
		else if(col.equals(COLUMN_STRING_WIDTH)){
			jptf_2 wdth;
			
			// Same for width: a slave input named address gets type address once its width is
			// between 1 and 32.
			wdth = port.get_child_by_path("width");
			if(wdth == null)
				port.add_child_data("width", str_value);
			wdth.set_data(str_value);
			//check to see if there is a role for the specified port
			String role = m_roles.get_matching_type(port.get_data(), port_dir.get_data(), port_width.get_data());
			if((!role.equals("")) && ((port_type.get_data()).equals("")) ){
				port_type.set_data(role);
				post_event("update");
			}
		}
		else if(col.equals(COLUMN_STRING_ROLE)){
			jptf_2 typ;
			String last_value = "";
			
			typ = port.get_child_by_path("type");
			if(typ == null)
				port.add_child_data("type", str_value);
			else
				last_value = typ.get_data();
			// Choosing data marks this port shared; moving a port off data resets is_shared on
			// every port. is_cell_editable allows sharing only while some port carries the data
			// role.
			typ.set_data(str_value);
			
			if(str_value.equals(ROLE_DATA)){
				port.add_child_data("is_shared", "1");
				m_table_model.fireTableDataChanged();
			}
			
			if(last_value.equals(ROLE_DATA) && (!str_value.equals(ROLE_DATA)) )//need to clear all of the shared values
			{
				clearShared();
			}
			// Repaints this port's row so the new type's colour and tooltip show.
			m_table.tableChanged(new TableModelEvent(m_table_model, get_row_index(row)));
		}
		else if(col.equals(COLUMN_STRING_SHARED)){
			port.add_child_data("is_shared", str_value);
		}
		
		// For custom instructions, an edit that leaves the type empty assigns one from the name,
		// export when nothing matches, and refreshes the table.
		if(m_wizard.isCustomInstruction() && port_type.get_data().equals("")){
			String port_name = port.get_data();
			
			if(port_name.equals(ROLE_CI_DATAA))
				port_type.set_data(ROLE_CI_DATAA);
			else if(port_name.equals(ROLE_CI_DATAB))
				port_type.set_data(ROLE_CI_DATAB);
			else if(port_name.equals(ROLE_CI_RESULT))
				port_type.set_data(ROLE_CI_RESULT);
			else if(port_name.equals(ROLE_CI_CLK))
				port_type.set_data(ROLE_CI_CLK);
			else if(port_name.equals(ROLE_CI_RESET))
				port_type.set_data(ROLE_CI_RESET);
			else if(port_name.equals(ROLE_CI_CLK_EN))
				port_type.set_data(ROLE_CI_CLK_EN);
			else if(port_name.equals(ROLE_CI_START))
				port_type.set_data(ROLE_CI_START);
			else if(m_nios && port_name.equals(ROLE_CI_PREFIX))
				port_type.set_data(ROLE_CI_PREFIX);
			else if(m_nios2 && port_name.equals(ROLE_CI_DONE))
				port_type.set_data(ROLE_CI_DONE);
			else if(m_nios2 && port_name.equals(ROLE_CI_N))
				port_type.set_data(ROLE_CI_N);
			else if(m_nios2 && port_name.equals(ROLE_CI_A))
				port_type.set_data(ROLE_CI_A);
			else if(m_nios2 && port_name.equals(ROLE_CI_B))
				port_type.set_data(ROLE_CI_B);
			else if(m_nios2 && port_name.equals(ROLE_CI_C))
				port_type.set_data(ROLE_CI_C);
			else if(m_nios2 && port_name.equals(ROLE_CI_READRA))
				port_type.set_data(ROLE_CI_READRA);
			else if(m_nios2 && port_name.equals(ROLE_CI_READRB))
				port_type.set_data(ROLE_CI_READRB);
			else if(m_nios2 && port_name.equals(ROLE_CI_WRITERC))
				port_type.set_data(ROLE_CI_WRITERC);
			else
				port_type.set_data(ROLE_EXPORT);
			m_table_model.fireTableDataChanged();
		}

		post_event("update");
	}
	
	/**
	 * True when any wiring child has the tri-state data role; the shared column can be edited only
	 * then.
	 */
	public boolean isTriState(){
		jptf_2 port_wiring;
		jptf_2 enabled_port;
		
		enabled_port = m_wizard.get_enabled_port();
		port_wiring = null;
		if(enabled_port != null)
			port_wiring = enabled_port.get_child_by_path("PORT_WIRING");
		boolean r = false;
		if(port_wiring != null){
			for(int i = 0; i < port_wiring.get_child_count(); i++){
				if( port_wiring.get_child(i).get_data_by_path("type").equals(ROLE_DATA) )
					r = true;
			}
		}
		
		return r;
	}
	
	/**
	 * Name, direction and width cells return true. Role cells are locked for custom instructions,
	 * whose names already fix the role. Shared cells open only on a tri-state interface and only
	 * for the control and handshake roles listed, so data, readdata, writedata and export ports
	 * cannot be marked shared.
	 */
	public boolean is_cell_editable(Object row, Object col){
		String role;
		jptf_2 port;
		
		port = (jptf_2)row;
		role = port.get_data_by_path("type");
		
		if(col.equals(COLUMN_STRING_NAME))
			return true;
		else if(col.equals(COLUMN_STRING_DIRECTION))
			return true;
		else if(col.equals(COLUMN_STRING_WIDTH))
			return true;
		else if(col.equals(COLUMN_STRING_ROLE)){
			if(m_wizard.isCustomInstruction())
				return false;
			return true;
		}
		else if(col.equals(COLUMN_STRING_SHARED)){
			if(isTriState()){
				//only these signals can be shared on a tri-state bus
				if(		role.equals(ROLE_CLK) ||
						role.equals(ROLE_RESET) ||
						role.equals(ROLE_RESET_N) ||
						role.equals(ROLE_ADDR) ||
						role.equals(ROLE_BYTEN) ||
						role.equals(ROLE_BYTEN_N) ||
						role.equals(ROLE_WRT) ||
						role.equals(ROLE_WRT_N) ||
						role.equals(ROLE_RD) ||
						role.equals(ROLE_RD_N) ||
						role.equals(ROLE_OUTPUT_EN) ||
						role.equals(ROLE_OUTPUT_EN_N) ||
						role.equals(ROLE_WAIT) ||
						role.equals(ROLE_WAIT_N) ||
						role.equals(ROLE_DATA_AVAILABLE) ||
						role.equals(ROLE_DATA_AVAILABLE_N) ||
						role.equals(ROLE_EOP) ||
						role.equals(ROLE_EOP_N) ||
						role.equals(ROLE_READYFORDATA) ||
						role.equals(ROLE_READYFORDATA_N) ||
						role.equals(ROLE_BEGINXFER) ||
						role.equals(ROLE_BEGINXFER_N) ){
					return true;
				}
				else{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		return false;
	}
	
	/***********************************************************************************************
	* CLASSES																					   *
	************************************************************************************************/
	class signalType{
		/**
		 * typeName is the stored role text; busType is "Avalon", "AHB", "CI" or "Any"; minWidth
		 * and maxWidth bound the width inclusively.
		 */
		public String typeName;
		public int minWidth;
		public int maxWidth;
		public int defaultWidth;
		public String busType;
		/**
		 * Directions are seen from the module when its interface is a master or a slave. "Any"
		 * accepts every direction in validate_role but is compared literally in get_matching_type;
		 * "" matches no direction, so the role fails validation on that side and get_default_ports
		 * skips it.
		 */
		public String masterDir;
		public String slaveDir;
		public String toolTipText;
		/**
		 * The default flags choose what get_default_ports returns for slaves and masters, with
		 * custom instructions reading the master flag. A streaming role fails validation while
		 * Show_Streaming is "0".
		 */
		public boolean add_by_default_master;
		public boolean add_by_default_slave;
		public boolean is_streaming_signal;
		public boolean is_latency_signal;
		
		public signalType(String t, int minw, int maxw, int default_w, String b, String m, String s, String tt, boolean default_for_master, boolean default_for_slave, boolean streaming_signal, boolean latency_penalty){
			typeName = t;
			minWidth = minw;
			maxWidth = maxw;
			defaultWidth = default_w;
			busType = b;
			masterDir = m;
			slaveDir = s;
			toolTipText = tt;
			add_by_default_master = default_for_master;
			add_by_default_slave = default_for_slave;
			is_streaming_signal = streaming_signal;
			is_latency_signal = latency_penalty;
		}
	}
	
	class signalList{
		Vector m_list;
		
		
		/**
		 * Lookups return the first entry with a given name, so insertion order decides which clk
		 * and reset entry is used. The flag-dependent roles are fixed when the list is built;
		 * later flag changes do not alter it.
		 */
		public signalList(){
			m_list = new Vector();
			
			// clk, reset and reset_n are 1-bit inputs on either side for every bus type; always0
			// and always1 accept up to 128 bits.
			m_list.add(new signalType(ROLE_CLK, 1, 1, 1, "Any", "input", "input", "Nios system clock signal", true, true, false, false));
			m_list.add(new signalType(ROLE_RESET, 1, 1, 1, "Any", "input", "input", "Reset signal from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_RESET_N, 1, 1, 1, "Any", "input", "input", "Active low reset signal from the Nios", true, true, false, false));
			// export takes any width from 1 to 128 and, in validate_role, any direction.
			m_list.add(new signalType(ROLE_EXPORT, 1, 128, 1, "Any", "Any", "Any", "Export this signal from the Nios system's top level module", false, false, false, false));
			m_list.add(new signalType(ROLE_0, 1, 128, 1, "Any", "input", "input", "This signal from the Nios is always low", false, false, false, false));
			m_list.add(new signalType(ROLE_1, 1, 128, 1, "Any", "input", "input", "This signal from the Nios is always high", false, false, false, false));
			
			// Interrupts run the other way: input on a master, output on a slave.
			m_list.add(new signalType(ROLE_IRQ, 1, 1, 1, "Any", "input", "output", "Active high interrupt signal from your module", false, false, false, false));
			m_list.add(new signalType(ROLE_IRQ_N, 1, 1, 1, "Any", "input", "output", "Active low interrupt signal from your module", false, false, false, false));
			
			m_list.add(new signalType(ROLE_ADDR, 1, 32, 6, "Avalon", "output", "input", "Address from the Nios.", true, true, false, false));
			// data is the tri-state role, inout on both sides and up to 128 bits.
			m_list.add(new signalType(ROLE_DATA, 1, 128, 32, "Avalon", "inout", "inout", "Tri-state data to/from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_BYTEN, 1, 128, 4, "Avalon", "output", "input", "Byte enables from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_BYTEN_N, 1, 128, 4, "Avalon", "output", "input", "Active low byte enables from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_WRT, 1, 1, 1, "Avalon", "output", "input", "Write signal from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_WRT_N, 1, 1, 1, "Avalon", "output", "input", "Active low write signal from the Nios", true, true, false, false));
			m_list.add(new signalType(ROLE_RD, 1, 1, 1, "Avalon", "output", "input", "Read signal from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_RD_N, 1, 1, 1, "Avalon", "output", "input", "Active low read signal from the Nios", true, true, false, false));
			m_list.add(new signalType(ROLE_OUTPUT_EN, 1, 1, 1, "Avalon", "output", "input", "Output enable from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_OUTPUT_EN_N, 1, 1, 1, "Avalon", "output", "input", "Active low output enable from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_WAIT, 1, 1, 1, "Avalon", "input", "output", "Wait signal from your module", true, false, false, false));
			m_list.add(new signalType(ROLE_WAIT_N, 1, 1, 1, "Avalon", "input", "output", "Active low wait signal from your module", false, false, false, false));
			m_list.add(new signalType(ROLE_DATA_AVAILABLE, 1, 1, 1, "Avalon", "input", "output", "Streaming peripheral signal indicating that data is available from you module", false, false, true, false));
			m_list.add(new signalType(ROLE_DATA_AVAILABLE_N, 1, 1, 1, "Avalon", "input", "output", "Active low streaming peripheral signal indicating that data is available from you module", false, false, true, false));
			m_list.add(new signalType(ROLE_EOP, 1, 1, 1, "Avalon", "input", "output", "Streaming peripheral signal", false, false, true, false));
			m_list.add(new signalType(ROLE_EOP_N, 1, 1, 1, "Avalon", "input", "output", "Active low streaming peripheral signal", false, false, true, false));
			// readyfordata, begintransfer and chipselect have no master direction, so
			// validate_role rejects them on masters.
			m_list.add(new signalType(ROLE_READYFORDATA, 1, 1, 1, "Avalon", "", "output", "Streaming peripheral signal form your module, indicating that it is ready to receive data from the Nios", false, false, true, false));
			m_list.add(new signalType(ROLE_READYFORDATA_N, 1, 1, 1, "Avalon", "", "output", "Active low streaming peripheral signal from your module, indicating that is is ready to receive data from the Nios", false, false, true, false));
			m_list.add(new signalType(ROLE_BEGINXFER, 1, 1, 1, "Avalon", "", "input", "Streaming peripheral signal from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_BEGINXFER_N, 1, 1, 1, "Avalon", "", "input", "Active low streaming peripheral signal from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_WDATA, 1, 128, 32, "Avalon", "output", "input", "Write data from the Nios", true, true, false, false));
			m_list.add(new signalType(ROLE_RDATA, 1, 128, 32, "Avalon", "input", "output", "Read data to the Nios", true, true, false, false));
			m_list.add(new signalType(ROLE_CS, 1, 1, 1, "Avalon", "", "input", "Chip-select from the Nios", false, true, false, false));
			m_list.add(new signalType(ROLE_CS_N, 1, 1, 1, "Avalon", "", "input", "Active low chip-select from the Nios", false, false, false, false));
			// flush and irqnumber have no slave direction and so are master-only.
			m_list.add(new signalType(ROLE_FLUSH, 1, 1, 1, "Avalon", "output", "", "", false, false, false, true));
			m_list.add(new signalType(ROLE_READDATAVALID, 1, 1, 1, "Avalon", "input", "output", "", false, false, false, true));
			m_list.add(new signalType(ROLE_READDATAVALID_N, 1, 1, 1, "Avalon", "input", "output", "", false, false, false, true));
			m_list.add(new signalType(ROLE_IRQ_NUMBER, 1, 6, 6, "Avalon", "input", "", "", false, false, false, false));
			
			// dataa, datab and result accept 16 to 32 bits here, while validate_port_info
			// separately requires the exact instruction data width.
			m_list.add(new signalType(ROLE_CI_DATAA, 16, 32, 32, "CI", "", "input", "Ra input to custom instruction", true, true, false, false));
			m_list.add(new signalType(ROLE_CI_DATAB, 16, 32, 32, "CI", "", "input", "Rb input to custom instruction", true, true, false, false));
			m_list.add(new signalType(ROLE_CI_RESULT, 16, 32, 32, "CI", "", "output", "Result output of custom instruction", true, true, false, false));
			
			//*******************************************
			//SPECIFIC TO THE NIOS SYSTEM
			if(m_nios)
				m_list.add(new signalType(ROLE_CI_PREFIX, 11, 11, 11, "CI", "", "input", "Prefix input to custom instruction", false, false, false, false));
			
			m_list.add(new signalType(ROLE_CI_CLK, 1, 1, 1, "CI", "", "input", "Nios system clock signal", false, false, false, false));
			m_list.add(new signalType(ROLE_CI_RESET, 1, 1, 1, "CI", "", "input", "Reset signal from the Nios", false, false, false, false));
			m_list.add(new signalType(ROLE_CI_CLK_EN, 1, 1, 1, "CI", "", "input", "Clock enable to custom instruction with sequential logic", false, false, false, false));
			m_list.add(new signalType(ROLE_CI_START, 1, 1, 1, "CI", "", "input", "Start signal to custom instruction with sequential logic", false, false, false, false));
			
			//*******************************************
			//SPECIFIC TO THE NIOS II SYSTEM
			if(m_nios2){
				m_list.add(new signalType(ROLE_CI_DONE, 1, 1, 1, "CI", "", "output", "The done signal must be asserted when a variable cycle instruction has completed", false, false, false, false));
				// n accepts widths from 0 to 8, the only role that a width of 0 or an unparseable
				// width satisfies.
				m_list.add(new signalType(ROLE_CI_N, 0, 8, 0, "CI", "", "input", "The n[] field of the custom opcode", false, false, false, false));
				m_list.add(new signalType(ROLE_CI_A, 5, 5, 5, "CI", "", "input", "The A field of the custom opcode", false, false, false, false));
				m_list.add(new signalType(ROLE_CI_B, 5, 5, 5, "CI", "", "input", "The B field of the custom opcode", false, false, false, false));
				m_list.add(new signalType(ROLE_CI_C, 5, 5, 5, "CI", "", "input", "The C field of the custom opcode", false, false, false, false));
				m_list.add(new signalType(ROLE_CI_READRA, 1, 1, 1, "CI", "", "input", "The READRA field of the custom opcode", false, false, false, false));
				m_list.add(new signalType(ROLE_CI_READRB, 1, 1, 1, "CI", "", "input", "The READRB field of the custom opcode", false, false, false, false));
				m_list.add(new signalType(ROLE_CI_WRITERC, 1, 1, 1, "CI", "", "input", "The WRITERC field of the custom opcode", false, false, false, false));
			}
			
			//AHB INTERFACE SIGNAL DEFINITIONS
			m_list.add(new signalType(ROLE_AHB_SELECT, 1, 1, 1, "AHB", "", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_ADDR, 1, 32, 32, "AHB", "output", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_WRITE, 1, 1, 1, "AHB", "output", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_TRANS, 2, 2, 2, "AHB", "output", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_SIZE, 2, 3, 3, "AHB", "output", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_BURST, 3, 3, 3, "AHB", "output", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_WDATA, 8, 64, 32, "AHB", "output", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_MASTER, 1, 16, 4, "AHB", "", "input", "", false, false, false, false));
			m_list.add(new signalType(ROLE_AHB_MASTERLOCK, 1, 1, 1, "AHB", "", "input", "", false, false, false, false));
			
			m_list.add(new signalType(ROLE_AHB_READYO, 1, 1, 1, "AHB", "", "output", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_READYI, 1, 1, 1, "AHB", "", "input", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_RESP, 2, 2, 2, "AHB", "input", "output", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_RDATA, 8, 64, 32, "AHB", "input", "output", "", true, true, false, false));
			m_list.add(new signalType(ROLE_AHB_SPLIT, 1, 64, 16, "AHB", "", "output", "", false, false, false, false));
			
			// hgrant, hbusreq and hlock have no slave direction, so they are master-only; hready
			// is an input on both sides.
			m_list.add(new signalType(ROLE_AHB_GRANT, 1, 1, 1, "AHB", "input", "", "", true, false, false, false));
			m_list.add(new signalType(ROLE_AHB_BUSREQ, 1, 1, 1, "AHB", "output", "", "", true, false, false, false));
			m_list.add(new signalType(ROLE_AHB_LOCK, 1, 1, 1, "AHB", "output", "", "", true, false, false, false));
			m_list.add(new signalType(ROLE_AHB_PROT, 4, 4, 4, "AHB", "output", "input", "", true, false, false, false));
			m_list.add(new signalType(ROLE_AHB_READY, 1, 1, 1, "AHB", "input", "input", "", true, false, false, false));
			
		}
		
		/**
		 * Linear scan that returns the first entry with that name, or null when none has it.
		 */
		signalType get_signal_info(String typeString){
			signalType st;
			
			for(int i = 0; i < m_list.size(); i++){
				st = (signalType)m_list.get(i);
				if(typeString.equals(st.typeName))
					return st;
			}
			
			return null;
		}
		
		/**
		 * Returns the role named like the port when it fits the interface, else "". "Custom
		 * Instruction" maps to bus "CI" on the slave side; otherwise the first word is the bus, a
		 * type containing "Master" uses master directions, and "" counts as "Avalon Slave". A fit
		 * needs a matching or "Any" bus, a width in range and a direction exactly equal to that
		 * side's. Example: "address", input, "6" on an Avalon slave gives "address"; width "40"
		 * gives "".
		 */
		String get_matching_type(String port_name, String port_direction, String port_width){
			signalType st;
			boolean slave;
			int bitWidth = 0;
			String master_slave_type;
			
			// An unparseable width becomes 0, which is below every minWidth except n's.
			try{ bitWidth = Integer.parseInt(port_width); }catch(Exception e){ bitWidth = 0; }
			master_slave_type = m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type");
			if(master_slave_type.equals("Custom Instruction")){
				slave = true;
				master_slave_type = "CI";
			}
			else{
				if(master_slave_type.equals(""))//if the interface is not yet set, then treat it as an Avalon Slave
					master_slave_type = "Avalon Slave";
				
				slave = (!(master_slave_type.indexOf("Master") >=0));
				// Keeps the text before the first space, so "AHB Master" gives "AHB".
				master_slave_type = master_slave_type.substring(0, master_slave_type.indexOf(' '));
			}
			
			st = get_signal_info(port_name);
			if(st == null)
				return "";
			
			//now lets make sure that all of the aspects of the port match in the properties
			if(!( ((!st.busType.equals(master_slave_type)) && (!st.busType.equals("Any"))) || st.minWidth > bitWidth ||
					st.maxWidth < bitWidth || ( ((slave) && (!port_direction.equals(st.slaveDir))) || ((!slave) && (!port_direction.equals(st.masterDir))) ) )){
				return st.typeName;
			}
			else{
				return "";
			}			
		}
		
		String get_tool_tip_for_role(String port_role){
			signalType st;
			
			st = get_signal_info(port_role);
			if(st != null){
				return st.toolTipText;
			}
			else
				return "";
		}
		
		/**
		 * Like get_matching_type, but the role is given directly with a parsed width. An empty
		 * role passes, an unknown role fails, streaming roles fail while Show_Streaming is "0",
		 * and an "Any" direction accepts anything. Example: irq on an AHB slave passes as a 1-bit
		 * output and fails as an input.
		 */
		boolean validate_role(String port_role, int bitWidth, String port_direction){
			signalType st;
			boolean slave;
			String master_slave_type;
			
			if(port_role.equals(""))
				return true;
			st = get_signal_info(port_role);
			if(st == null)
				return false;
			
			if(m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Show_Streaming").equals("0")){
				if(st.is_streaming_signal)
					return false;
			}
			
			//now lets make sure that all of the aspects of the port match in the properties
			master_slave_type = m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type");
			if(master_slave_type.equals("Custom Instruction")){
				slave = true;
				master_slave_type = "CI";
			}
			else{
				if(master_slave_type.equals(""))//if the interface is not yet set, then treat it as an Avalon Slave
					master_slave_type = "Avalon Slave";
				
				slave = (!(master_slave_type.indexOf("Master") >=0));
				master_slave_type = master_slave_type.substring(0, master_slave_type.indexOf(' '));
			}
			
			if(!((((!st.busType.equals(master_slave_type)) && (!st.busType.equals("Any"))) ||
					bitWidth < st.minWidth || bitWidth > st.maxWidth ||
					((slave && !(port_direction.equals(st.slaveDir)) && !st.slaveDir.equals("Any")) ||
					(!slave && !(port_direction.equals(st.masterDir)) && !st.masterDir.equals("Any"))) ) )){
				return true;
			}
			else{
				return false;
			}			
		}
		
		
		/**
		 * Custom instructions read the master flags and need bus exactly "CI", so only dataa,
		 * datab and result qualify and "Any" roles such as clk are left out. Otherwise a role
		 * needs the matching bus or "Any", its side's default flag and a non-empty direction on
		 * that side. Example: an Avalon slave gets clk, reset_n, address, write_n, read_n,
		 * writedata, readdata and chipselect.
		 */
		Vector get_default_ports(){
			signalType st;
			Vector pts = new Vector();
			boolean slave = false;
			String bus_type;
			String master_slave_type = m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type");
			if(master_slave_type.equals("Custom Instruction")){
				slave = false;
				bus_type = "CI";
			}
			else{
				if(master_slave_type.equals(""))//if the interface is not yet set, then treat it as an Avalon Slave
					master_slave_type = "Avalon Slave";
				
				slave = (!(master_slave_type.indexOf("Master") >=0));
				bus_type = master_slave_type.substring(0, master_slave_type.indexOf(' '));
			}
			
			for(int i = 0; i < m_list.size(); i++){
				st = (signalType)m_list.get(i);
				
				if( (slave && st.add_by_default_slave) || (!slave && st.add_by_default_master) ){
					if(bus_type.equals("CI")){
						if(st.busType.equals(bus_type)){
							pts.add(st);
						}
					}
					else if(st.busType.equals(bus_type) || st.busType.equals("Any")){
						if(!slave){
							if(!st.masterDir.equals(""))
								pts.add(st);
						}
						else{
							if(!st.slaveDir.equals(""))
								pts.add(st);
						}
					}
				}
			}
			return pts;
		}
	}
	/***********************************************************************************************
	* CLASS EVENT LISTENERS																		   *
	************************************************************************************************/
	class role_combo_mouse_listener extends MouseAdapter{
		public void mousePressed(MouseEvent e){
			if(e.getClickCount() < 1)
				return;
			
			Point p = e.getPoint();
			p.translate(m_comboBox.getX(), m_comboBox.getY());
			m_table.columnAtPoint(p);
			m_table.rowAtPoint(p);
		}
	}
	
	/**
	 * Pressing a row outside the selection selects that row alone; pressing inside keeps a
	 * multi-row selection intact, so get_selected_ports still sees all of it.
	 */
	class port_table_mouse_listener extends MouseAdapter{
		public void mousePressed(MouseEvent e){
			int row = m_table.rowAtPoint(e.getPoint());
			if(!m_table.isRowSelected(row))
				m_table.changeSelection(row, 0, false, false);
		}
	}
	
	class text_cell_focus_listener extends FocusAdapter{
		/**
		 * Writes the open editor's value to the table when its field loses focus, so a typed value
		 * is kept without pressing Enter.
		 */
		public void focusLost(FocusEvent e){
			if(m_table.isEditing()){
				CellEditor editor = m_table.getCellEditor();
				if(editor != null){
					Object value = editor.getCellEditorValue();
					m_table.setValueAt(value,m_table.getEditingRow(),m_table.getEditingColumn());
				}
			}
		}
		
		/**
		 * On focus the text editor turns bold and selects its whole text, caret at 0 then extended
		 * to the end, so typing replaces the old value.
		 */
		public void focusGained(FocusEvent e){
			if(m_table.getCellEditor() instanceof text_cell_editor){
				text_cell_editor editor = (text_cell_editor)m_table.getCellEditor();
				if(editor != null){
					JTextField text = (JTextField)editor.getComponent();
					
					Font f = m_table.getFont();
					text.setFont(new Font(f.getName(), f.getStyle() | Font.BOLD, f.getSize()));
					text.setCaretPosition(0);
					text.moveCaretPosition((text.getText()).length());
				}
			}
		}
	}
	
	class check_box_renderer extends ci_table_renderer{
		JCheckBox m_check;
		ImageIcon m_icon;
		
		check_box_renderer(){
			super();
			m_check = new JCheckBox();
			m_check.setHorizontalAlignment(JCheckBox.CENTER);
			m_check.setBorderPainted(true);
			m_check.setBackground(Color.white);
			m_check.setBorder(noFocusBorder);
			
			m_check.setToolTipText("When using a tri-state bus, some signals can be shared across multiple devices on the bus");
			
			m_icon = sopc_wizard_2.get_icon("hatch.gif");
		}
		
		/**
		 * Shared cells show a check box when the cell is editable or already checked; an unchecked
		 * cell that cannot be edited is drawn with the hatch icon and no value, so locked cells
		 * look different from open ones.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col){
			if( value instanceof Boolean){
				Object column = get_column(col);
				Object r;
				
				r = get_row(row);
				if(is_cell_editable(r, column) || ((Boolean)(value)).booleanValue()){
					m_check.setSelected( ((Boolean)value).booleanValue() );
					return m_check;
				}
				else{
					//non-editable unchecked cells show a hatch pattern
					setIcon(m_icon);
					return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
				}
			}
			else
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}
	}
	
	class ci_table_renderer extends DefaultTableCellRenderer{
		/**
		 * Applies selection and focus colours, bolds editable cells, sets a tooltip per column and
		 * paints role text red when validate_role rejects the row's role, width and direction.
		 * Columns are matched by the col_* positions, so with col_shared at -1 the shared branch
		 * never matches for custom instructions.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col){
			Color fg_color = null;
			Color bg_color = null;
			Object rowObject;
			
			rowObject = get_row(row);
			get_column(col);
			
			if (isSelected) {
				super.setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			}
			else{
				super.setForeground((fg_color != null) ? fg_color : table.getForeground());
				super.setBackground((bg_color != null) ? bg_color : table.getBackground());
			}
			
			Font f = table.getFont();
			
			if(table.isCellEditable(row, col))
				setFont(new Font(f.getName(), f.getStyle() | Font.BOLD, f.getSize()));
			else
				setFont(f);
			
			if (hasFocus){
				setBorder(BorderFactory.createLineBorder(Color.black, 2));
				if (table.isCellEditable(row, col)){
					super.setForeground(UIManager.getColor("Table.focusCellForeground"));
					super.setBackground(UIManager.getColor("Table.focusCellBackground"));
				}
			}
			else{
				setBorder(noFocusBorder);
			}
			
			setValue(value);
			
			Color background = getBackground();
			// The label is opaque only when its background differs from an opaque table's, so
			// matching cells let the table paint through.
			boolean colorMatch = (background != null) && background.equals(table.getBackground()) && table.isOpaque();
			setOpaque(!colorMatch);
			
			//CHANGE THE TOOLTIP OF THIS COLUMN
			if(col == col_name){
				if(((String)value).equals("")){
					setToolTipText("You can enter additional ports by clicking the 'Add Port' button");
				}
				else
					setToolTipText("The name of a port in your module");
			}
			else if(col == col_width){
				if(((String)value).equals("")){
					setToolTipText("Enter the width of your port here");
				}
				else
					setToolTipText("The width of your port");
			}
			else if(col == col_dir){
				setToolTipText("Signal direction from your module's perspective");
			}
			else if(col == col_shared){
				setToolTipText("When using a tri-state bus, some signals can be shared across multiple devices on the bus");
			}
			else if(col == col_type){
				String port_role = (String)value;
				if(port_role.equals(""))
					setToolTipText("Click here and use the combo-box to select a role for this signal");
				else
					setToolTipText(m_roles.get_tool_tip_for_role(port_role));
				
				int port_width;
				String port_dir;
				jptf_2 port = (jptf_2)rowObject;
				
				//mark invalid role settings in red
				try{ port_width = Integer.parseInt(port.get_data_by_path("width")); }catch(Exception e){ port_width = 0; }
				port_dir = port.get_data_by_path("direction");
				if(!m_roles.validate_role(port_role, port_width, port_dir)){
					super.setForeground(Color.red);
				}
			}
			return this;
		}
	}
	
	class text_cell_editor extends DefaultCellEditor{
		/**
		 * Editing starts on a single click, and the focus listener writes the value back on focus
		 * loss.
		 */
		public text_cell_editor(JTextField tf){
			super(tf);
			
			tf.addFocusListener(new text_cell_focus_listener());
			
			setClickCountToStart(1);
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col){
			JTextField text = (JTextField)getComponent();
			
			// Each edit resets left alignment and a 2-pixel black border on the shared text field.
			text.setHorizontalAlignment(JTextField.LEFT);
			text.setBorder(BorderFactory.createLineBorder(Color.black, 2));
			
			text.setText((String)value);
			
			return text;
		}
	}
	
	class port_role_editor extends DefaultCellEditor{
		public port_role_editor(JComboBox comboBox){
			super(comboBox);
		}
		
		/**
		 * Refills the shared combo box whenever a role cell starts editing. A custom instruction
		 * port gets one item: the role named like the port, or export. Otherwise each port type
		 * has its own candidate list, each kept only if validate_role accepts it for the row's
		 * width and direction, with export appended last. A zero or unparseable width, or
		 * direction "unknown", leaves export as the only item.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col){
			JComboBox combo = (JComboBox)editorComponent;
			Object column = get_column(col);
			jptf_2 port;
			
			if(column.equals(COLUMN_STRING_ROLE)){
				String direction;
				String name;
				
				combo.removeAllItems();
				
				//offer only the roles that are valid for the port's width and direction
				port = (jptf_2)m_table_model.get_row(row);
				direction = port.get_data_by_path("direction");
				String width_string = port.get_data_by_path("width");
				name = port.get_data();
				Integer width_int;
				try{ width_int = Integer.parseInt(width_string); }catch(Exception e){ width_int = 0; }
				String type_of_module = m_wizard.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Type");
				if(m_wizard.isCustomInstruction()){
					if(name.equals(ROLE_CI_DATAA))
						combo.addItem(ROLE_CI_DATAA);
					else if(name.equals(ROLE_CI_DATAB))
						combo.addItem(ROLE_CI_DATAB);
					else if(name.equals(ROLE_CI_RESULT))
						combo.addItem(ROLE_CI_RESULT);
					else if(name.equals(ROLE_CI_CLK))
						combo.addItem(ROLE_CI_CLK);
					else if(name.equals(ROLE_CI_RESET))
						combo.addItem(ROLE_CI_RESET);
					else if(name.equals(ROLE_CI_CLK_EN))
						combo.addItem(ROLE_CI_CLK_EN);
					else if(name.equals(ROLE_CI_START))
						combo.addItem(ROLE_CI_START);
					else if(m_nios && name.equals(ROLE_CI_PREFIX))
						combo.addItem(ROLE_CI_PREFIX);
					else if(m_nios2 && name.equals(ROLE_CI_DONE))
						combo.addItem(ROLE_CI_DONE);
					else if(m_nios2 && name.equals(ROLE_CI_N))
						combo.addItem(ROLE_CI_N);
					else if(m_nios2 && name.equals(ROLE_CI_A))
						combo.addItem(ROLE_CI_A);
					else if(m_nios2 && name.equals(ROLE_CI_B))
						combo.addItem(ROLE_CI_B);
					else if(m_nios2 && name.equals(ROLE_CI_C))
						combo.addItem(ROLE_CI_C);
					else if(m_nios2 && name.equals(ROLE_CI_READRA))
						combo.addItem(ROLE_CI_READRA);
					else if(m_nios2 && name.equals(ROLE_CI_READRB))
						combo.addItem(ROLE_CI_READRB);
					else if(m_nios2 && name.equals(ROLE_CI_WRITERC))
						combo.addItem(ROLE_CI_WRITERC);
					else
						combo.addItem(ROLE_EXPORT);
				}
				else if(type_of_module.equals("AHB Slave")){
					// Example: a 2-bit input on an AHB slave offers haddr, hsize, htrans, hmaster
					// and export; hresp is an output on a slave, so it is left out.
					if(width_int != 0 && !direction.equals("unknown")){
						if ( m_roles.validate_role(ROLE_CLK, width_int, direction) )
							combo.addItem(ROLE_CLK);
						if ( m_roles.validate_role(ROLE_AHB_ADDR, width_int, direction) )
							combo.addItem(ROLE_AHB_ADDR);
						if ( m_roles.validate_role(ROLE_AHB_BURST, width_int, direction) )
							combo.addItem(ROLE_AHB_BURST);
						if ( m_roles.validate_role(ROLE_AHB_READYI, width_int, direction) )
							combo.addItem(ROLE_AHB_READYI);
						if ( m_roles.validate_role(ROLE_RESET_N, width_int, direction) )
							combo.addItem(ROLE_RESET_N);
						if ( m_roles.validate_role(ROLE_AHB_SELECT, width_int, direction) )
							combo.addItem(ROLE_AHB_SELECT);
						if ( m_roles.validate_role(ROLE_AHB_SIZE, width_int, direction) )
							combo.addItem(ROLE_AHB_SIZE);
						if ( m_roles.validate_role(ROLE_AHB_TRANS, width_int, direction) )
							combo.addItem(ROLE_AHB_TRANS);
						if ( m_roles.validate_role(ROLE_AHB_WDATA, width_int, direction) )
							combo.addItem(ROLE_AHB_WDATA);
						if ( m_roles.validate_role(ROLE_AHB_WRITE, width_int, direction) )
							combo.addItem(ROLE_AHB_WRITE);
						if ( m_roles.validate_role(ROLE_AHB_MASTER, width_int, direction) )
							combo.addItem(ROLE_AHB_MASTER);
						if ( m_roles.validate_role(ROLE_AHB_MASTERLOCK, width_int, direction) )
							combo.addItem(ROLE_AHB_MASTERLOCK);
							
						if ( m_roles.validate_role(ROLE_IRQ, width_int, direction) )
							combo.addItem(ROLE_IRQ);
						if ( m_roles.validate_role(ROLE_IRQ_N, width_int, direction) )
							combo.addItem(ROLE_IRQ_N);
							
						if ( m_roles.validate_role(ROLE_AHB_RDATA, width_int, direction) )
							combo.addItem(ROLE_AHB_RDATA);
						
						if ( m_roles.validate_role(ROLE_AHB_READYO, width_int, direction) )
							combo.addItem(ROLE_AHB_READYO);
						if ( m_roles.validate_role(ROLE_AHB_RESP, width_int, direction) )
							combo.addItem(ROLE_AHB_RESP);
						if ( m_roles.validate_role(ROLE_AHB_SPLIT, width_int, direction) )
							combo.addItem(ROLE_AHB_SPLIT);
					}
					combo.addItem(ROLE_EXPORT);
				}
				else if(type_of_module.equals("AHB Master")){
					if(width_int != 0 && !direction.equals("unknown")){
						if ( m_roles.validate_role(ROLE_CLK, width_int, direction) )
							combo.addItem(ROLE_CLK);

						if ( m_roles.validate_role(ROLE_IRQ, width_int, direction) )
							combo.addItem(ROLE_IRQ);
						if ( m_roles.validate_role(ROLE_IRQ_N, width_int, direction) )
							combo.addItem(ROLE_IRQ_N);
							
						if ( m_roles.validate_role(ROLE_AHB_GRANT, width_int, direction) )
							combo.addItem(ROLE_AHB_GRANT);
						if ( m_roles.validate_role(ROLE_AHB_READY, width_int, direction) )
							combo.addItem(ROLE_AHB_READY);
						if ( m_roles.validate_role(ROLE_AHB_RDATA, width_int, direction) )
							combo.addItem(ROLE_AHB_RDATA);
						if ( m_roles.validate_role(ROLE_RESET_N, width_int, direction) )
							combo.addItem(ROLE_RESET_N);
						if ( m_roles.validate_role(ROLE_AHB_RESP, width_int, direction) )
							combo.addItem(ROLE_AHB_RESP);
						
						if ( m_roles.validate_role(ROLE_AHB_ADDR, width_int, direction) )
							combo.addItem(ROLE_AHB_ADDR);
						if ( m_roles.validate_role(ROLE_AHB_BURST, width_int, direction) )
							combo.addItem(ROLE_AHB_BURST);
						if ( m_roles.validate_role(ROLE_AHB_BUSREQ, width_int, direction) )
							combo.addItem(ROLE_AHB_BUSREQ);
						if ( m_roles.validate_role(ROLE_AHB_LOCK, width_int, direction) )
							combo.addItem(ROLE_AHB_LOCK);
						if ( m_roles.validate_role(ROLE_AHB_PROT, width_int, direction) )
							combo.addItem(ROLE_AHB_PROT);
						if ( m_roles.validate_role(ROLE_AHB_WRITE, width_int, direction) )
							combo.addItem(ROLE_AHB_WRITE);
						if ( m_roles.validate_role(ROLE_AHB_SIZE, width_int, direction) )
							combo.addItem(ROLE_AHB_SIZE);
						if ( m_roles.validate_role(ROLE_AHB_TRANS, width_int, direction) )
							combo.addItem(ROLE_AHB_TRANS);
						if ( m_roles.validate_role(ROLE_AHB_WDATA, width_int, direction) )
							combo.addItem(ROLE_AHB_WDATA);
					}
					
					combo.addItem(ROLE_EXPORT);
				}
				else if(type_of_module.equals("Avalon Master")){
					if(width_int != 0 && !direction.equals("unknown")){
						if ( m_roles.validate_role(ROLE_CLK, width_int, direction) )
							combo.addItem(ROLE_CLK);
						if ( m_roles.validate_role(ROLE_EOP, width_int, direction) )
							combo.addItem(ROLE_EOP);
						if ( m_roles.validate_role(ROLE_EOP_N, width_int, direction) )
							combo.addItem(ROLE_EOP_N);
						if ( m_roles.validate_role(ROLE_IRQ, width_int, direction) )
							combo.addItem(ROLE_IRQ);
						if ( m_roles.validate_role(ROLE_IRQ_N, width_int, direction) )
							combo.addItem(ROLE_IRQ_N);
						if ( m_roles.validate_role(ROLE_RDATA, width_int, direction) )
							combo.addItem(ROLE_RDATA);
						if ( m_roles.validate_role(ROLE_RESET, width_int, direction) )
							combo.addItem(ROLE_RESET);
						if ( m_roles.validate_role(ROLE_RESET_N, width_int, direction) )
							combo.addItem(ROLE_RESET_N);
						if ( m_roles.validate_role(ROLE_WAIT, width_int, direction) )
							combo.addItem(ROLE_WAIT);
						if ( m_roles.validate_role(ROLE_WAIT_N, width_int, direction) )
							combo.addItem(ROLE_WAIT_N);
						if ( m_roles.validate_role(ROLE_ADDR, width_int, direction) )
							combo.addItem(ROLE_ADDR);
						if ( m_roles.validate_role(ROLE_BYTEN, width_int, direction) )
							combo.addItem(ROLE_BYTEN);
						if ( m_roles.validate_role(ROLE_BYTEN_N, width_int, direction) )
							combo.addItem(ROLE_BYTEN_N);
						if ( m_roles.validate_role(ROLE_CS, width_int, direction) )
							combo.addItem(ROLE_CS);
						if ( m_roles.validate_role(ROLE_CS_N, width_int, direction) )
							combo.addItem(ROLE_CS_N);
						if ( m_roles.validate_role(ROLE_FLUSH, width_int, direction) )
							combo.addItem(ROLE_FLUSH);
						if ( m_roles.validate_role(ROLE_READDATAVALID, width_int, direction) )
							combo.addItem(ROLE_READDATAVALID);
						if ( m_roles.validate_role(ROLE_READDATAVALID_N, width_int, direction) )
							combo.addItem(ROLE_READDATAVALID_N);
						if ( m_roles.validate_role(ROLE_IRQ_NUMBER, width_int, direction) )
							combo.addItem(ROLE_IRQ_NUMBER);
						if ( m_roles.validate_role(ROLE_RD, width_int, direction) )
							combo.addItem(ROLE_RD);
						if ( m_roles.validate_role(ROLE_RD_N, width_int, direction) )
							combo.addItem(ROLE_RD_N);
						if ( m_roles.validate_role(ROLE_WDATA, width_int, direction) )
							combo.addItem(ROLE_WDATA);
						if ( m_roles.validate_role(ROLE_WRT, width_int, direction) )
							combo.addItem(ROLE_WRT);
						if ( m_roles.validate_role(ROLE_WRT_N, width_int, direction) )
							combo.addItem(ROLE_WRT_N);
						if ( m_roles.validate_role(ROLE_DATA, width_int, direction) )
							combo.addItem(ROLE_DATA);
						if ( m_roles.validate_role(ROLE_0, width_int, direction) )
							combo.addItem(ROLE_0);
						if ( m_roles.validate_role(ROLE_1, width_int, direction) )
							combo.addItem(ROLE_1);
					}
					combo.addItem(ROLE_EXPORT);
				}
				else
				{
					// This branch serves Avalon slaves and every other port type, including an
					// unset one.
					if(width_int != 0 && !direction.equals("unknown")){
						if ( m_roles.validate_role(ROLE_ADDR, width_int, direction) )
							combo.addItem(ROLE_ADDR);
						if ( m_roles.validate_role(ROLE_BEGINXFER, width_int, direction) )
							combo.addItem(ROLE_BEGINXFER);
						if ( m_roles.validate_role(ROLE_BEGINXFER_N, width_int, direction) )
							combo.addItem(ROLE_BEGINXFER_N);
						if ( m_roles.validate_role(ROLE_BYTEN, width_int, direction) )
							combo.addItem(ROLE_BYTEN);
						if ( m_roles.validate_role(ROLE_BYTEN_N, width_int, direction) )
							combo.addItem(ROLE_BYTEN_N);
						if ( m_roles.validate_role(ROLE_CLK, width_int, direction) )
							combo.addItem(ROLE_CLK);
						if ( m_roles.validate_role(ROLE_CS, width_int, direction) )
							combo.addItem(ROLE_CS);
						if ( m_roles.validate_role(ROLE_CS_N, width_int, direction) )
							combo.addItem(ROLE_CS_N);
						if ( m_roles.validate_role(ROLE_OUTPUT_EN, width_int, direction) )
							combo.addItem(ROLE_OUTPUT_EN);
						if ( m_roles.validate_role(ROLE_OUTPUT_EN_N, width_int, direction) )
							combo.addItem(ROLE_OUTPUT_EN_N);
						if ( m_roles.validate_role(ROLE_RD, width_int, direction) )
							combo.addItem(ROLE_RD);
						if ( m_roles.validate_role(ROLE_RD_N, width_int, direction) )
							combo.addItem(ROLE_RD_N);
						if ( m_roles.validate_role(ROLE_RESET, width_int, direction) )
							combo.addItem(ROLE_RESET);
						if ( m_roles.validate_role(ROLE_RESET_N, width_int, direction) )
							combo.addItem(ROLE_RESET_N);
						if ( m_roles.validate_role(ROLE_WRT, width_int, direction) )
							combo.addItem(ROLE_WRT);
						if ( m_roles.validate_role(ROLE_WRT_N, width_int, direction) )
							combo.addItem(ROLE_WRT_N);
						if ( m_roles.validate_role(ROLE_WDATA, width_int, direction) )
							combo.addItem(ROLE_WDATA);
						if ( m_roles.validate_role(ROLE_0, width_int, direction) )
							combo.addItem(ROLE_0);
						if ( m_roles.validate_role(ROLE_1, width_int, direction) )
							combo.addItem(ROLE_1);
						
						if ( m_roles.validate_role(ROLE_DATA_AVAILABLE, width_int, direction) )
							combo.addItem(ROLE_DATA_AVAILABLE);
						if ( m_roles.validate_role(ROLE_DATA_AVAILABLE_N, width_int, direction) )
							combo.addItem(ROLE_DATA_AVAILABLE_N);
						if ( m_roles.validate_role(ROLE_EOP, width_int, direction) )
							combo.addItem(ROLE_EOP);
						if ( m_roles.validate_role(ROLE_EOP_N, width_int, direction) )
							combo.addItem(ROLE_EOP_N);
						if ( m_roles.validate_role(ROLE_IRQ, width_int, direction) )
							combo.addItem(ROLE_IRQ);
						if ( m_roles.validate_role(ROLE_IRQ_N, width_int, direction) )
							combo.addItem(ROLE_IRQ_N);
						if ( m_roles.validate_role(ROLE_RDATA, width_int, direction) )
							combo.addItem(ROLE_RDATA);
						if ( m_roles.validate_role(ROLE_READDATAVALID, width_int, direction) )
							combo.addItem(ROLE_READDATAVALID);
						if ( m_roles.validate_role(ROLE_READDATAVALID_N, width_int, direction) )
							combo.addItem(ROLE_READDATAVALID_N);
						if ( m_roles.validate_role(ROLE_READYFORDATA, width_int, direction) )
							combo.addItem(ROLE_READYFORDATA);
						if ( m_roles.validate_role(ROLE_READYFORDATA_N, width_int, direction) )
							combo.addItem(ROLE_READYFORDATA_N);
						if ( m_roles.validate_role(ROLE_WAIT, width_int, direction) )
							combo.addItem(ROLE_WAIT);
						if ( m_roles.validate_role(ROLE_WAIT_N, width_int, direction) )
							combo.addItem(ROLE_WAIT_N);
						if ( m_roles.validate_role(ROLE_DATA, width_int, direction) )
							combo.addItem(ROLE_DATA);
					}
					
					combo.addItem(ROLE_EXPORT);
				}
				
				// With no role yet, the port's name is tried as the selection. After the refill
				// the first item added is selected, and setSelectedItem leaves an uneditable combo
				// unchanged for an absent item, so a name that is not offered falls back to
				// export. Example: a 32-bit output named "readdata" on an Avalon slave opens with
				// readdata selected.
				if(value.equals("")){
					combo.setSelectedItem(name);
					if(!((combo.getSelectedItem()).equals(name))){
						combo.setSelectedItem(ROLE_EXPORT);
					}
				}
				else
					combo.setSelectedItem(value);
				
			}
			
			return combo;
		}
	}
}

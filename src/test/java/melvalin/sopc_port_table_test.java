/*
 * Exercises the port table of the melvalin_2 wizard through JUnit. Each test writes a one-module
 * PTF file into a temporary folder, opens it with melvalin_2.open, and drives the Swing table, the
 * action buttons or the table's own calls. It then checks the rows, the PTF nodes and the frame's
 * messages. The helpers find cells by column name rather than index, and keep the written file in
 * m_file so the closing test can read back what the frame saved.
 */
package melvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import jptf.jptf_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sopc_wizard.sopc_message;

public class sopc_port_table_test{
	/**
	 * The rule makes a fresh folder before each test and deletes it afterwards, so no file
	 * outlives its test.
	 */
	@Rule
	public TemporaryFolder		m_folder = new TemporaryFolder();
	/**
	 * Replaced by each call to open; a test that opens twice keeps only its second file here.
	 */
	File						m_file;
	
	/*
	 * HELPERS: a module of the given interface type whose enabled interface holds the given ports
	 * ("name direction width [type]"), after a disabled one, opened by the wizard's start
	 */
	melvalin_2 open(String port_type, boolean nios2, String... ports) throws IOException{
		// A type containing "Master" gets MASTER avalonM as its enabled interface and SLAVE
		// avalonS as the disabled one; every other type, Custom Instruction included, gets the
		// reverse.
		boolean master = port_type.indexOf("Master") >= 0;
		// The disabled interface holds a single port named other, which never shows up in the row
		// counts or port lookups the tests check. Port_Count and Address_Width start empty so the
		// values the wizard computes are visible.
		String text = "MODULE test\n{\nWIZARD_SCRIPT_ARGUMENTS\n{\nPort_Type = \""+port_type+"\";\n"
			+"Port_Count = \"\";\nAddress_Width = \"\";\nShow_Streaming = \"0\";\n}\n"
			+(master ? "SLAVE avalonS" : "MASTER avalonM")+"\n{\nSYSTEM_BUILDER_INFO\n{\nIs_Enabled = \"0\";\n}\n"
			+"PORT_WIRING\n{\nPORT other\n{\ndirection = \"input\";\nwidth = \"1\";\ntype = \"\";\n}\n}\n}\n"
			+(master ? "MASTER avalonM" : "SLAVE avalonS")+"\n{\nSYSTEM_BUILDER_INFO\n{\nIs_Enabled = \"1\";\n"
			+"Is_Memory_Device = \"1\";\n"+(port_type.equals("Custom Instruction") ? "Bus_Type = \"nios_custom_instruction\";\n" : "")
			+"}\nPORT_WIRING\n{\n";
		for(int i = 0; i < ports.length; i++){
			// The appended space and the limit of 4 make a three-word spec end with an empty
			// fourth field: "clk input 1 " splits to clk, input, 1 and "". A typed spec gives
			// "write_n ", which trim reduces to write_n. A spec of fewer than three words leaves
			// p[3] out of range and throws.
			String[] p = (ports[i]+" ").split(" ", 4);
			text += "PORT "+p[0]+"\n{\ndirection = \""+p[1]+"\";\nwidth = \""+p[2]+"\";\ntype = \""+p[3].trim()+"\";\n}\n";
		}
		// Closes PORT_WIRING, the enabled interface and the MODULE section, in that order.
		text += "}\n}\n}\n";
		// Each call gets a new uniquely named empty file, so a second open in one test does not
		// overwrite the first.
		m_file = m_folder.newFile();
		FileWriter out = new FileWriter(m_file);
		out.write(text);
		out.close();
		return melvalin_2.open(m_file.getPath(), nios2);
	}
	
	/**
	 * sopc_ui_table rebuilds the columns from the model, so each column's identifier is its name.
	 * getColumnIndex throws IllegalArgumentException for a name that no column has.
	 */
	int column(melvalin_2 w, String name){
		return w.m_port_table.m_table.getColumnModel().getColumnIndex(name);
	}
	
	/**
	 * String.valueOf turns a null cell into "null" and a Boolean into "true" or "false", so every
	 * check compares text.
	 */
	String cell(melvalin_2 w, int row, String col){
		return String.valueOf(w.m_port_table.m_table.getValueAt(row, column(w, col)));
	}
	
	/**
	 * JTable.setValueAt passes to the model's setValueAt, which calls set_cell_data and fires a
	 * row update: the same path as a finished user edit, with no editor involved.
	 */
	void edit(melvalin_2 w, int row, String col, Object value){
		w.m_port_table.m_table.setValueAt(value, row, column(w, col));
	}
	
	/**
	 * The step "PORT name" matches a child by both name and data; jptf_2 returns null when no port
	 * has that name, which the delete test relies on.
	 */
	jptf_2 port(melvalin_2 w, String name){
		return w.get_enabled_port().get_child_by_path("PORT_WIRING/PORT "+name);
	}
	
	//the frame's messages, one "severity text" a line
	String messages(melvalin_2 w){
		// post_event clears and refills m_messages, so this reads only the last event's messages.
		String text = "";
		for(int i = 0; i < w.m_messages.size(); i++){
			sopc_message m = (sopc_message)w.m_messages.get(i);
			text += m.m_severity+" "+m.m_text.trim()+"\n";
		}
		return text;
	}
	
	/*
	 * WHAT A USER DOES WITH THE TABLE
	 */
	@Test
	public void open_lists_the_enabled_ports_with_their_matching_types() throws IOException{
		// wr carries its own type, write_n; leds matches no slave role.
		melvalin_2 w = open("Avalon Slave", false, "clk input 1", "readdata output 32", "leds output 8", "wr input 1 write_n");
		
		assertEquals(4, w.m_port_table.get_row_count());
		assertEquals("clk", cell(w, 0, "Type"));
		assertEquals("readdata", cell(w, 1, "Type"));
		assertEquals("", cell(w, 2, "Type"));
		assertEquals("wr", cell(w, 3, "Port Name"));
		assertEquals("write_n", cell(w, 3, "Type"));
		// Only the enabled interface's four ports count; the disabled interface's port is left
		// out.
		assertEquals("4", w.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Count"));
		assertEquals("1 All ports must have a defined type.\n", messages(w));
	}
	
	@Test
	public void custom_instruction_ports_take_their_roles_on_nios_and_nios2() throws IOException{
		String[] ports = { "dataa input 32", "datab input 32", "result output 32" };
		melvalin_2 w = open("Custom Instruction", false, ports);
		
		assertEquals("dataa", cell(w, 0, "Type"));
		assertEquals("datab", cell(w, 1, "Type"));
		assertEquals("result", cell(w, 2, "Type"));
		assertEquals("", messages(w));
		// The same three ports with nios2 set also pass the Nios II checks with no message.
		assertEquals("", messages(open("Custom Instruction", true, ports)));
	}
	
	@Test
	public void add_port_adds_numbered_input_ports_to_the_table_and_the_ptf() throws IOException{
		melvalin_2 w = open("Avalon Slave", false);
		// m_actions maps each action name to its JButton; doClick runs the listener, which posts
		// the name as an event to every element.
		AbstractButton add = (AbstractButton)w.m_actions.get("add_port");
		
		// With no rows at the start, delete is greyed out.
		assertFalse(((AbstractButton)w.m_actions.get("delete_port")).isEnabled());
		add.doClick();
		add.doClick();
		assertEquals(2, w.m_port_table.get_row_count());
		assertEquals("port_0", cell(w, 0, "Port Name"));
		assertEquals("port_1", cell(w, 1, "Port Name"));
		assertEquals("input", cell(w, 1, "Direction"));
		assertEquals("1", cell(w, 1, "Width"));
		assertEquals("", cell(w, 1, "Type"));
		// The added row is also written as a PORT node under the enabled interface's PORT_WIRING.
		assertEquals("input", port(w, "port_1").get_data_by_path("direction"));
		assertTrue(((AbstractButton)w.m_actions.get("delete_port")).isEnabled());
	}
	
	@Test
	public void delete_port_deletes_the_selected_rows_and_greys_out_when_none_are_left() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "a input 1", "b input 1", "c input 1");
		JTable t = w.m_port_table.m_table;
		AbstractButton delete = (AbstractButton)w.m_actions.get("delete_port");
		
		// Rows 0 and 2 are selected with b between them, so one click must remove a non-contiguous
		// selection.
		t.setRowSelectionInterval(0, 0);
		t.addRowSelectionInterval(2, 2);
		delete.doClick();
		assertEquals(1, w.m_port_table.get_row_count());
		assertEquals("b", cell(w, 0, "Port Name"));
		assertNull(port(w, "a"));
		assertNull(port(w, "c"));
		assertTrue(delete.isEnabled());
		
		// Called directly rather than through a button; it empties both the table and PORT_WIRING,
		// and greys delete out again.
		w.m_port_table.delete_all_entries();
		assertEquals(0, w.m_port_table.get_row_count());
		assertEquals(0, w.get_enabled_port().get_child_by_path("PORT_WIRING").get_child_count());
		assertFalse(delete.isEnabled());
	}
	
	@Test
	public void editing_name_width_or_direction_fills_in_a_matching_role_when_the_type_is_empty() throws IOException{
		// address starts with width 0 and q already typed export, so each of the four rows tests a
		// different trigger.
		melvalin_2 w = open("Avalon Slave", false, "p input 1", "readdata input 1", "address input 0", "q input 1 export");
		
		edit(w, 0, "Port Name", "write_n");
		assertEquals("write_n", cell(w, 0, "Type"));
		assertEquals("write_n", port(w, "write_n").get_data_by_path("type"));
		// readdata as an input had no role; turning it into an output makes the role valid, so the
		// empty type fills.
		edit(w, 1, "Direction", "output");
		assertEquals("readdata", cell(w, 1, "Type"));
		edit(w, 2, "Width", "8");
		assertEquals("address", cell(w, 2, "Type"));
		assertEquals("8", port(w, "address").get_data_by_path("width"));
		// A type that is already set, here export, is kept when the name changes to a role name.
		edit(w, 3, "Port Name", "clk");
		assertEquals("export", cell(w, 3, "Type"));
		
		// An unmatched custom instruction port gets export rather than an empty type. Renaming it
		// to result also sets the role's direction and width.
		w = open("Custom Instruction", false, "x input 8");
		assertEquals("export", cell(w, 0, "Type"));
		edit(w, 0, "Port Name", "result");
		assertEquals("result", cell(w, 0, "Type"));
		assertEquals("output", cell(w, 0, "Direction"));
		assertEquals("32", cell(w, 0, "Width"));
	}
	
	@Test
	public void type_editor_offers_only_the_roles_valid_for_the_port() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "p input 1");
		JTable t = w.m_port_table.m_table;
		int col = column(w, "Type");
		// Fetches the Type editor's component the way JTable does when an edit of row 0 starts;
		// its combo items are the roles offered for that row.
		JComboBox combo = (JComboBox)t.getCellEditor(0, col).getTableCellEditorComponent(t, t.getValueAt(0, col), true, 0, col);
		Vector items = new Vector();
		
		for(int i = 0; i < combo.getItemCount(); i++)
			items.add(combo.getItemAt(i));
		assertTrue(items.contains("write_n"));
		assertTrue(items.contains("address"));
		// For a one-bit input, output roles such as readdata and irq are left out.
		assertFalse(items.contains("readdata"));
		assertFalse(items.contains("irq"));
		assertEquals("export", items.lastElement());
		assertEquals("export", combo.getSelectedItem());
		
		//a width that is not a number offers export alone
		edit(w, 0, "Width", "abc");
		// The editor is asked again because the items are rebuilt from the row's current width.
		combo = (JComboBox)t.getCellEditor(0, col).getTableCellEditorComponent(t, t.getValueAt(0, col), true, 0, col);
		assertEquals(1, combo.getItemCount());
		assertEquals("export", combo.getItemAt(0));
	}
	
	@Test
	public void shared_is_editable_for_sharable_roles_beside_a_data_port_and_cleared_with_it() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "addr input 4 address", "d inout 32");
		JTable t = w.m_port_table.m_table;
		int shared = column(w, "Shared");
		
		// The model takes a column's class from row 0's value, so Boolean here means the Shared
		// cells hold Booleans.
		assertEquals(Boolean.class, t.getColumnClass(shared));
		assertFalse(t.isCellEditable(0, shared));
		// Typing d as data marks d itself shared and makes the address row's Shared cell editable,
		// though not the data row's own.
		edit(w, 1, "Type", "data");
		assertEquals("1", port(w, "d").get_data_by_path("is_shared"));
		assertTrue(t.isCellEditable(0, shared));
		assertFalse(t.isCellEditable(1, shared));
		edit(w, 0, "Shared", Boolean.TRUE);
		assertEquals("1", port(w, "addr").get_data_by_path("is_shared"));
		
		// Taking the data role away clears is_shared on both ports and locks the address cell
		// again.
		edit(w, 1, "Type", "export");
		assertEquals("0", port(w, "addr").get_data_by_path("is_shared"));
		assertEquals("0", port(w, "d").get_data_by_path("is_shared"));
		assertFalse(t.isCellEditable(0, shared));
	}
	
	/*
	 * CHECKS OF EACH INTERFACE TYPE
	 */
	@Test
	public void avalon_slave_checks_memory_widths_data_beside_readdata_and_imported_wait() throws IOException{
		// The 24-bit data port draws a warning (severity 2); data beside readdata draws an error.
		// The waitrequest output sets Imported_Wait to 1.
		melvalin_2 w = open("Avalon Slave", false, "d inout 24 data", "readdata output 32", "waitrequest output 1");
		
		assertEquals("2 data signal must be 8, 16, 32, 64, or 128 for memory devices.\n"
			+"1 data signals are not allowed in the same interface with readdata and writedata signals.\n", messages(w));
		assertEquals("1", w.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Imported_Wait"));
		edit(w, 2, "Type", "export");
		assertEquals("0", w.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Imported_Wait"));
	}
	
	@Test
	public void ahb_master_checks_required_ports_and_hgrant_with_hbusreq() throws IOException{
		melvalin_2 w = open("AHB Master", false, "clk input 1", "reset_n input 1", "hready input 1", "hresp input 2",
				"hwrite output 1", "htrans output 2", "hsize output 3", "hburst output 3", "haddr output 32", "hgrant input 1", "hwdata output 12");
		
		// hgrant without hbusreq is an error; a 12-bit hwdata is only a warning.
		assertEquals("1 AHB masters with a 'hgrant' port also required a 'hbusreq' port.\n"
			+"2 hwdata signal width should be a power of 2 between 8 and 64.\n", messages(w));
		// Exporting clk removes the clk role, so the missing-clk error heads the list.
		edit(w, 0, "Type", "export");
		assertTrue(messages(w).startsWith("1 AHB masters require a 'clk' port.\n"));
	}
	
	@Test
	public void ahb_slave_checks_required_ports_address_width_and_split_ports() throws IOException{
		String[] ports = { "clk input 1", "reset_n input 1", "hwrite input 1", "hsel input 1", "hreadyi input 1", "htrans input 2",
				"hsize input 3", "hreadyo output 1", "hresp output 2", "hrdata output 32", "haddr input 32", "hsplit output 16" };
		melvalin_2 w = open("AHB Slave", false, ports);
		
		// The width of the address port, haddr, is copied into Address_Width, with a warning for
		// 32 bits.
		assertEquals("32", w.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Address_Width"));
		assertEquals("2 <html>Address port width is 32 bits.  You may want to set <b>AHB Slave's Addressable Space</b></html>\n"
			+"1 AHB slaves with split capability require a 'hmaster' port.\n"
			+"1 AHB slaves with split capability require a 'hmastlock' port.\n", messages(w));
		// Row 10 is haddr; width 20 updates Address_Width and removes the warning.
		edit(w, 10, "Width", "20");
		assertEquals("20", w.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Address_Width"));
		assertFalse(messages(w).contains("Address port width"));
		
		w = open("AHB Slave", false, "clk input 1", "irq output 1", "hsel input 1");
		assertTrue(messages(w).startsWith("1 AHB slaves require a 'reset_n' port.\n"));
		// Once hsel is exported, no message remains.
		edit(w, 2, "Type", "export");
		assertEquals("", messages(w));
	}
	
	@Test
	public void nios_custom_instruction_needs_dataa_and_result_an_11_bit_prefix_and_sequential_ports() throws IOException{
		// The 8-bit prefix is flagged and ci_has_prefix is set. The clk port makes the instruction
		// sequential, so reset, clk_en and start are required. led matches no role and becomes
		// export.
		melvalin_2 w = open("Custom Instruction", false, "datab input 32", "prefix input 8", "clk input 1", "led output 8");
		
		assertEquals("export", cell(w, 3, "Type"));
		assertEquals("1", w.m_ptf_module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/ci_has_prefix"));
		assertEquals("1 Port prefix must be 11 bits wide.\n"
			+"1 Port 'dataa' MUST exist.\n"
			+"1 Port 'result' MUST exist.\n"
			+"1 Custom instructions with sequential logic require a 'reset' port.\n"
			+"1 Custom instructions with sequential logic require a 'clk_en' port.\n"
			+"1 Custom instructions with sequential logic require a 'start' port.\n", messages(w));
	}
	
	@Test
	public void nios2_custom_instruction_with_done_or_an_exported_output_must_not_be_combinatorial() throws IOException{
		// On Nios II, a done port and the exported output led are errors; the exported input sw
		// draws none.
		melvalin_2 w = open("Custom Instruction", true, "dataa input 32", "result output 32", "done output 1", "led output 8", "sw input 4");
		
		assertEquals("1 Custom instructions with a 'done' port must be not be combinatorial.\n"
			+"1 Combinatorial custom instruction should not have external port 'led'.\n", messages(w));
	}
	
	@Test
	public void every_interface_checks_widths_types_names_and_duplicates() throws IOException{
		// readdata as an output is not valid for a master, _1x has width 0, a-b, int and 9 are bad
		// names, and dup appears twice. The untyped port e is not reported while the invalid-type
		// error stands.
		melvalin_2 w = open("Avalon Master", false, "readdata output 8 readdata", "e input 1", "_1x input 0 export",
				"a-b input 1 export", "int input 1 export", "9 input 1 export", "dup input 1 export", "dup output 1 export");
		
		assertEquals("1 Port widths must be a number greater than zero.\n"
			+"1 Invalid type setting (marked in red).\n"
			+"1 Port Name (a-b) is not valid.\n"
			+"1 Port name (int) is not valid.\n"
			+"1 Port name (9) is not valid.\n"
			+"1 Duplicate port names (dup) are not allowed.\n", messages(w));
		// Once readdata is an input its type becomes valid, and the untyped-port error for e
		// appears.
		edit(w, 0, "Direction", "input");
		assertTrue(messages(w).contains("1 All ports must have a defined type.\n"));
		assertFalse(messages(w).contains("Invalid type"));
	}
	
	/*
	 * THE TABLE'S CALLS FOR THE WIZARD
	 */
	@Test
	public void parent_messages_show_as_errors_or_warnings_and_an_error_stops_the_checks() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "e input 1");
		
		w.m_port_table.add_message_from_parent("Error: no top level module!");
		// Parent messages show only when an event rebuilds the list. An "Error:" message becomes
		// severity 1 with its prefix dropped and "!" turned into ".", and it stops the port
		// checks, so e goes unreported.
		w.post_event("update");
		assertEquals("1 no top level module.\n", messages(w));
		
		w.m_port_table.remove_messages_from_parent();
		w.m_port_table.add_message_from_parent("Warning: design file is old!");
		// A warning gets severity 2 and the port checks still run.
		w.post_event("update");
		assertEquals("2 design file is old.\n1 All ports must have a defined type.\n", messages(w));
		
		w.m_port_table.remove_messages_from_parent();
		w.m_port_table.add_message_from_parent("syntax error near line 3");
		// Text with neither prefix is reported as a parse failure of the design files.
		w.post_event("update");
		assertTrue(messages(w).startsWith("1 Unable to parse design files"));
		
		w.m_port_table.remove_messages_from_parent();
		w.post_event("update");
		assertEquals("1 All ports must have a defined type.\n", messages(w));
	}
	
	@Test
	public void add_default_ports_adds_the_interface_roles_that_no_port_has() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "clk input 1", "address input 4 export");
		
		// Roles that no typed port holds are appended after the existing rows. The name address
		// belongs to an exported port, so the new address port is address0, with width 6.
		w.m_port_table.add_default_ports();
		Vector names = new Vector();
		for(int i = 0; i < w.m_port_table.get_row_count(); i++)
			names.add(cell(w, i, "Port Name"));
		assertEquals(Arrays.asList("clk", "address", "reset_n", "address0", "write_n", "read_n", "writedata", "readdata", "chipselect"), names);
		assertEquals("input", port(w, "address0").get_data_by_path("direction"));
		assertEquals("6", port(w, "address0").get_data_by_path("width"));
		assertEquals("address", port(w, "address0").get_data_by_path("type"));
		assertEquals("output", port(w, "readdata").get_data_by_path("direction"));
		assertEquals("32", port(w, "readdata").get_data_by_path("width"));
		
		w = open("AHB Master", false);
		w.m_port_table.add_default_ports();
		// For an AHB master, the added ports take the master's directions.
		assertEquals("output", port(w, "haddr").get_data_by_path("direction"));
		assertEquals("input", port(w, "hgrant").get_data_by_path("direction"));
	}
	
	@Test
	public void export_ports_exports_ports_given_as_nodes_or_names_and_get_unset_ports_lists_the_untyped() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "a input 1", "clk input 1", "b input 1");
		
		// Lists the PORT nodes of the untyped ports in table order; clk is typed and left out.
		assertEquals(Arrays.asList(port(w, "a"), port(w, "b")), w.m_port_table.get_unset_ports());
		// export_ports accepts a mix of PORT nodes and port names.
		w.m_port_table.export_ports(new Vector(Arrays.asList(port(w, "a"), "b")));
		assertEquals("export", cell(w, 0, "Type"));
		assertEquals("clk", cell(w, 1, "Type"));
		assertEquals("export", cell(w, 2, "Type"));
		assertTrue(w.m_port_table.get_unset_ports().isEmpty());
	}
	
	@Test
	public void each_edit_of_port_data_appends_an_import_event() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "a input 1");
		
		// Each edit appends an IMPORT_EVENTS child holding the action, the new value, the port's
		// name before the edit and the column name.
		edit(w, 0, "Width", "8");
		edit(w, 0, "Port Name", "q");
		jptf_2 events = w.m_ptf_module.get_child_by_path("WIZARD_SCRIPT_ARGUMENTS/IMPORT_EVENTS");
		assertEquals(2, events.get_child_count());
		assertEquals("set_port_data", events.get_child(0).get_data_by_path("action"));
		assertEquals("8", events.get_child(0).get_data_by_path("value"));
		assertEquals("a", events.get_child(0).get_data_by_path("row"));
		assertEquals("Width", events.get_child(0).get_data_by_path("column"));
		assertEquals("q", events.get_child(1).get_data_by_path("value"));
		assertEquals("Port Name", events.get_child(1).get_data_by_path("column"));
	}
	
	@Test
	public void closing_the_wizard_writes_the_module_back_to_its_file() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "a input 1");
		
		edit(w, 0, "Width", "8");
		// WINDOW_CLOSING runs the frame's close handling with no user. read_ptf then returns a
		// nameless root whose first child is the MODULE test section.
		w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		jptf_2 module = jptf_2.read_ptf(m_file.getPath()).get_child(0);
		assertEquals("test", module.get_data());
		assertEquals("8", module.get_data_by_path("SLAVE avalonS/PORT_WIRING/PORT a/width"));
		assertEquals("1", module.get_data_by_path("WIZARD_SCRIPT_ARGUMENTS/Port_Count"));
	}
}

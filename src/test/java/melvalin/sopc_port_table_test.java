package melvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JTable;

import jptf.jptf_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sopc_wizard.sopc_message;

public class sopc_port_table_test{
	@Rule
	public TemporaryFolder		m_folder = new TemporaryFolder();
	File						m_file;
	
	/*
	 * HELPERS: a module of the given interface type whose enabled interface holds the given ports
	 * ("name direction width [type]"), beside a disabled one, opened by the wizard's start
	 */
	melvalin_2 open(String port_type, boolean nios2, String... ports) throws IOException{
		boolean master = port_type.indexOf("Master") >= 0;
		String text = "MODULE test\n{\nWIZARD_SCRIPT_ARGUMENTS\n{\nPort_Type = \""+port_type+"\";\n"
			+"Port_Count = \"\";\nAddress_Width = \"\";\nShow_Streaming = \"0\";\n}\n"
			+(master ? "MASTER avalonM" : "SLAVE avalonS")+"\n{\nSYSTEM_BUILDER_INFO\n{\nIs_Enabled = \"1\";\n"
			+"Is_Memory_Device = \"1\";\n"+(port_type.equals("Custom Instruction") ? "Bus_Type = \"nios_custom_instruction\";\n" : "")
			+"}\nPORT_WIRING\n{\n";
		for(int i = 0; i < ports.length; i++){
			String[] p = (ports[i]+" ").split(" ", 4);
			text += "PORT "+p[0]+"\n{\ndirection = \""+p[1]+"\";\nwidth = \""+p[2]+"\";\ntype = \""+p[3].trim()+"\";\n}\n";
		}
		text += "}\n}\n"+(master ? "SLAVE avalonS" : "MASTER avalonM")+"\n{\nSYSTEM_BUILDER_INFO\n{\nIs_Enabled = \"0\";\n}\n"
			+"PORT_WIRING\n{\nPORT other\n{\ndirection = \"input\";\nwidth = \"1\";\ntype = \"\";\n}\n}\n}\n}\n";
		m_file = m_folder.newFile();
		FileWriter out = new FileWriter(m_file);
		out.write(text);
		out.close();
		return melvalin_2.open(m_file.getPath(), nios2);
	}
	
	int column(melvalin_2 w, String name){
		return w.m_port_table.m_table.getColumnModel().getColumnIndex(name);
	}
	
	String cell(melvalin_2 w, int row, String col){
		return String.valueOf(w.m_port_table.m_table.getValueAt(row, column(w, col)));
	}
	
	void edit(melvalin_2 w, int row, String col, Object value){
		w.m_port_table.m_table.setValueAt(value, row, column(w, col));
	}
	
	jptf_2 port(melvalin_2 w, String name){
		return w.get_enabled_port().get_child_by_path("PORT_WIRING/PORT "+name);
	}
	
	//the frame's messages, one "severity text" a line
	String messages(melvalin_2 w){
		String text = "";
		for(int i = 0; i < w.m_messages.size(); i++){
			sopc_message m = (sopc_message)w.m_messages.get(i);
			text += m.m_severity+" "+m.m_text.trim()+"\n";
		}
		return text;
	}
	
	/*
	 * JOBS
	 */
	@Test
	public void open_lists_the_enabled_ports_with_their_matching_types() throws IOException{
		melvalin_2 w = open("Avalon Slave", false, "clk input 1", "readdata output 32", "leds output 8", "wr input 1 write_n");
		
		assertEquals(4, w.m_port_table.get_row_count());
		assertEquals("clk", cell(w, 0, "Type"));
		assertEquals("readdata", cell(w, 1, "Type"));
		assertEquals("", cell(w, 2, "Type"));
		assertEquals("wr", cell(w, 3, "Port Name"));
		assertEquals("write_n", cell(w, 3, "Type"));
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
		assertEquals("", messages(open("Custom Instruction", true, ports)));
	}
}

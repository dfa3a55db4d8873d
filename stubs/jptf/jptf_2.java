/*
 * STAND-IN FOR SOPC BUILDER'S PTF NODE (jptf.jptf_2)
 * SOPC Builder, the host program, cannot be had: this small replacement holds only
 * what melvalin's code calls, and reads and writes PTF text files for its start.
 * A node has a name, data and ordered children.  A path is '/'-separated; each step
 * is a name ("width") or a name and its data ("PORT port_0").
 */
package jptf;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class jptf_2{
	String		m_name;
	String		m_data;
	Vector		m_children;
	
	public jptf_2(String name, String data){
		m_name		= name;
		m_data		= data;
		m_children	= new Vector();
	}
	
	public String get_name(){
		return m_name;
	}
	
	public String get_data(){
		return m_data;
	}
	
	public void set_data(String data){
		m_data = data;
	}
	
	public int get_child_count(){
		return m_children.size();
	}
	
	public jptf_2 get_child(int i){
		return (jptf_2)m_children.get(i);
	}
	
	public jptf_2 get_child_by_path(String path){
		return find_or_build_path(path, false);
	}
	
	public String get_data_by_path(String path){
		jptf_2 node = get_child_by_path(path);
		return (node == null) ? "" : node.get_data();
	}
	
	public jptf_2 find_or_build_path(String path, boolean build){
		String[] steps = path.split("/");
		jptf_2 node = this;
		
		for(int i = 0; node != null && i < steps.length; i++)
			node = node.find_or_build_child(steps[i], build);
		return node;
	}
	
	public void add_child_data(String path, String data){
		find_or_build_path(path, true).set_data(data);
	}
	
	public void delete_ptf(jptf_2 child){
		m_children.remove(child);
	}
	
	jptf_2 find_or_build_child(String step, boolean build){
		int space = step.indexOf(' ');
		String name = (space < 0) ? step : step.substring(0, space);
		String data = (space < 0) ? null : step.substring(space + 1);
		
		for(int i = 0; i < m_children.size(); i++){
			jptf_2 child = get_child(i);
			if(child.m_name.equals(name) && (data == null || child.m_data.equals(data)))
				return child;
		}
		if(!build)
			return null;
		
		jptf_2 child = new jptf_2(name, (data == null) ? "" : data);
		m_children.add(child);
		return child;
	}
	
	/*
	 * PTF TEXT: sections "NAME [data] { ... }" and assignments "name = "value";"
	 * read_ptf returns a nameless root that holds the file's top nodes
	 */
	public static jptf_2 read_ptf(String file_name) throws IOException{
		Reader reader = new FileReader(file_name);
		jptf_2 root = new jptf_2("", "");
		
		try{
			StreamTokenizer st = new StreamTokenizer(reader);
			st.resetSyntax();
			st.wordChars(33, 126);
			st.whitespaceChars(0, 32);
			st.ordinaryChar('{');
			st.ordinaryChar('}');
			st.ordinaryChar('=');
			st.ordinaryChar(';');
			st.quoteChar('"');
			st.commentChar('#');
			if(root.read_children(st) != StreamTokenizer.TT_EOF)
				throw new IOException(file_name+": unexpected token on line "+st.lineno());
		}
		finally{
			reader.close();
		}
		return root;
	}
	
	//reads the nodes up to a '}' or the end of the file, and returns which one ended them
	int read_children(StreamTokenizer st) throws IOException{
		while(st.nextToken() == StreamTokenizer.TT_WORD){
			jptf_2 child = new jptf_2(st.sval, "");
			m_children.add(child);
			
			if(st.nextToken() == '='){
				st.nextToken();
				child.m_data = st.sval;
				if(child.m_data == null || st.nextToken() != ';')
					throw new IOException("PTF: bad assignment to "+child.m_name+" on line "+st.lineno());
				continue;
			}
			while(st.ttype == StreamTokenizer.TT_WORD){
				child.m_data += (child.m_data.equals("") ? "" : " ") + st.sval;
				st.nextToken();
			}
			if(st.ttype != '{' || child.read_children(st) != '}')
				throw new IOException("PTF: section "+child.m_name+" is not closed, line "+st.lineno());
		}
		return st.ttype;
	}
	
	public void write_ptf(String file_name) throws IOException{
		PrintWriter out = new PrintWriter(new FileWriter(file_name));
		
		for(int i = 0; i < m_children.size(); i++)
			get_child(i).write(out, "");
		out.close();
		if(out.checkError())
			throw new IOException("unable to write "+file_name);
	}
	
	void write(PrintWriter out, String indent){
		if(m_children.size() == 0){
			out.println(indent+m_name+" = \""+m_data.replace("\\", "\\\\").replace("\"", "\\\"")+"\";");
			return;
		}
		out.println(indent+m_name+(m_data.equals("") ? "" : " "+m_data));
		out.println(indent+"{");
		for(int i = 0; i < m_children.size(); i++)
			get_child(i).write(out, indent+"   ");
		out.println(indent+"}");
	}
}

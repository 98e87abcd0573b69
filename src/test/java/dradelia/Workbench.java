/*
 * Builds, outside OSGi, the contexts the workbench would give the parts. window() loads
 * examples/cars.problem through Problem.start, which registers the problem under each of its
 * service interfaces, and then sets proxies for the broker, selection and part services, each of
 * which appends every post call to posted. part() makes a child context holding a new MPart and a
 * Composite on the shared shell, and element() looks up a loaded element. The static block makes
 * @Translation injection yield English message instances.
 */
package dradelia;

import dradelia.application.model.Problem;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.model.problemelement.service.IProblemElementService;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.suppliers.ExtendedObjectSupplier;
import org.eclipse.e4.core.di.suppliers.IObjectDescriptor;
import org.eclipse.e4.core.di.suppliers.IRequestor;
import org.eclipse.e4.core.internal.di.osgi.ProviderHelper;
import org.eclipse.e4.core.internal.services.MessageFactoryServiceImpl;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * What the workbench gives the parts, outside OSGi: a window context holding the problem of
 * examples/cars.problem loaded by the program, a broker that records what is posted, and part
 * contexts with their part and composite.
 */
public class Workbench extends ProviderHelper {

	/** What was posted: topic and data. */
	public static final List<Object[]> posted = new ArrayList<>();

	/** The shell. */
	public static final Shell shell = new Shell();

	static {
		// Subclassing ProviderHelper gives access to its supplier table; this entry makes fields
		// marked @Translation receive English instances built by the message factory for the
		// field's declared class.
		extendedSuppliers.put(Translation.class.getName(), new ExtendedObjectSupplier() {
			@Override
			public Object get(IObjectDescriptor descriptor, IRequestor requestor, boolean track, boolean group) {
				return new MessageFactoryServiceImpl().getMessageInstance(Locale.ENGLISH, (Class<?>) descriptor.getDesiredType(), null);
			}
		});
	}

	public static IEclipseContext window() throws IOException {
		IEclipseContext window = EclipseContextFactory.create();
		// Must be set before start, which reads the file this property names; the path is relative
		// to the working directory.
		System.setProperty(Problem.PROBLEM, "examples/cars.problem");
		new Problem().start(window);
		for (Class<?> service : List.of(IEventBroker.class, ESelectionService.class, EPartService.class))
			window.set(service.getName(), Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] { service }, (p, m, args) -> {
				if (m.getName().equals("post"))
					posted.add(args);
				// A method returning boolean answers true, so a caller that checks for success
				// goes on; every other method returns null.
				return m.getReturnType() == boolean.class ? true : null;
			}));
		return window;
	}

	/**
	 * Each part gets its own child context, so its MPart and Composite stay out of sibling parts
	 * while service lookups still fall through to the window.
	 */
	public static IEclipseContext part(IEclipseContext window) {
		IEclipseContext part = window.createChild();
		part.set(MPart.class, MBasicFactory.INSTANCE.createPart());
		part.set(Composite.class, new Composite(shell, SWT.NONE));
		return part;
	}

	/**
	 * Throws NoSuchElementException when no element of the type has that canonical name.
	 */
	public static ProblemElement element(IEclipseContext context, String type, String canonicalName) {
		return Arrays.stream(context.get(IProblemElementService.class).getAll(type))
				.filter(pe -> pe.getCanonicalName().equals(canonicalName)).findFirst().get();
	}

	/** Clicks a cell of a table drawn by the KTable stand-in, whose cells are 140 by 24. */
	public static void click(Control table, int col, int row) {
		Event event = new Event();
		event.button = 1;
		// Aims 10 pixels inside the cell: col 2, row 1 presses at (290, 34).
		event.x = col * 140 + 10;
		event.y = row * 24 + 10;
		table.notifyListeners(SWT.MouseDown, event);
	}
}
